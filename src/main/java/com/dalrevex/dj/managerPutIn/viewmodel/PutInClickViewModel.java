/*
 * Holds one LiveData of click info that screens sharing this view model can post to and observe;
 * it makes no network calls and keeps nothing else.
 */
package com.dalrevex.dj.managerPutIn.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalrevex.dj.managerPutIn.message.PutInClickInfo;

/**
 * Description：保存投放页的点击信息。<br>
 */
public class PutInClickViewModel extends AndroidViewModel {
    /**
     * Created with the view model, so every observer gets the same instance.
     */
    private MutableLiveData<PutInClickInfo> putInClickLiveData = new MutableLiveData<>();

    public PutInClickViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<PutInClickInfo> getPutInClickLiveData() {
        return putInClickLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
