package androidx.databinding;

import com.dalrevex.dj.business_api.DJDataBinderMapper;
import com.dalrevex.dj.dj_marketing.MarketBinderMapper;
import com.dalrevex.dj.setting_module.SettingDataBinderMapper;
import com.dalrevex.sign_module.SignDataBinderMapper;

/**
 * The app's mapper, which DataBindingUtil loads by this name: it joins the mapper of each module.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new DJDataBinderMapper());
        addMapper(new SignDataBinderMapper());
        addMapper(new MarketBinderMapper());
        addMapper(new SettingDataBinderMapper());
    }
}
