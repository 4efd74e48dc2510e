package com.dalrevex.dj.managerPutIn;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrevex.dj.dj_marketing.DJMarketingActivity;
import com.dalrevex.dj.managerPutIn.activity.BatchManagerActivity;
import com.dalrevex.dj.managerPutIn.fragment.AntiStopDetailFragment;
import com.dalrevex.dj.managerPutIn.fragment.AntiStopFragment;
import com.dalrevex.dj.managerPutIn.fragment.PlanDetailFragment;
import com.dalrevex.dj.managerPutIn.fragment.PutInManagerFragment;
import com.dalrevex.dj.managerPutIn.fragment.PlanFragment;
import com.dalrevex.dj.put_in_manager_module.R;
import com.dalrevex.dj.put_in_manager_module.binding.AntiStopDetailBinding;
import com.dalrevex.dj.put_in_manager_module.binding.BatchBinding;
import com.dalrevex.dj.put_in_manager_module.binding.FilterBinding;
import com.dalrevex.dj.put_in_manager_module.binding.PutInListBinding2;
import com.dalrevex.dj.put_in_manager_module.binding.TabPageBinding;
import com.dalrevex.dj.put_in_manager_module.binding.TitledPagerBindingBase;
import com.dalrevex.testing.TestApp;

import java.util.ArrayList;
import java.util.List;

/** The marketing workspace's put-in tab, as the app opens it, and what its lists show. */
final class PutInScreen {
    private PutInScreen() {
    }

    /** Signed in as dj_demo: the main screen's marketing tab, then the workspace's put-in tab. */
    static DJMarketingActivity open() {
        TestApp.signIn("dj_demo", "Demo1234");
        FragmentActivity main = TestApp.launchMain().get();
        TestApp.tapTab(main, 1);
        DJMarketingActivity workspace = (DJMarketingActivity) TestApp.follow(main);
        TestApp.tapTab(workspace, 1);
        return workspace;
    }

    /** Signed in, the plan list's row of that title tapped, once its detail shows the plan. */
    static FilterBinding planDetail(String title) {
        DJMarketingActivity workspace = open();
        TabPageBinding plans = binding(TestApp.fragment(workspace, PlanFragment.class));
        TestApp.waitFor(() -> row(plans.recyclerView, title) != null);
        row(plans.recyclerView, title).performClick();
        TestApp.idle();
        FilterBinding detail = binding(TestApp.fragment((FragmentActivity) TestApp.follow(workspace), PlanDetailFragment.class));
        TestApp.waitFor(() -> title.equals(detail.textThirteen.getText().toString()));
        return detail;
    }

    /** Signed in, the keyword list's row of that keyword tapped, once its detail shows it. */
    static AntiStopDetailBinding keywordDetail(String keyword) {
        DJMarketingActivity workspace = open();
        PutInListBinding2 keywords = keywords(workspace);
        row(keywords.mRlvView, keyword).performClick();
        TestApp.idle();
        AntiStopDetailBinding detail = binding(TestApp.fragment((FragmentActivity) TestApp.follow(workspace), AntiStopDetailFragment.class));
        TestApp.waitFor(() -> keyword.equals(detail.mAntiStopNameView.getText().toString()));
        return detail;
    }

    /** The workspace's keyword page, once its eight keywords are listed. */
    static PutInListBinding2 keywords(DJMarketingActivity workspace) {
        TitledPagerBindingBase pager = binding(TestApp.fragment(workspace, PutInManagerFragment.class));
        pager.radioFirst.performClick();
        PutInListBinding2 keywords = binding(TestApp.fragment(workspace, AntiStopFragment.class));
        TestApp.waitFor(() -> titles(keywords.mRlvView).size() == 8);
        return keywords;
    }

    /** The keyword page's batch manager with those keywords chosen. */
    static BatchManagerActivity keywordBatch(DJMarketingActivity workspace, String... chosen) {
        keywords(workspace);
        TitledPagerBindingBase pager = binding(TestApp.fragment(workspace, PutInManagerFragment.class));
        pager.iconFirst.performClick();
        TestApp.idle();
        BatchManagerActivity batch = (BatchManagerActivity) TestApp.follow(workspace);
        BatchBinding list = binding(batch);
        TestApp.waitFor(() -> titles(list.mRlvView).size() == 8);
        for (String keyword : chosen) {
            row(list.mRlvView, keyword).performClick();
            TestApp.idle();
        }
        return batch;
    }

    /** Taps a view of a detail screen and returns the screen that it opens. */
    static <T extends Activity> T openFrom(ViewDataBinding detail, View view) {
        view.performClick();
        TestApp.idle();
        @SuppressWarnings("unchecked") T opened = (T) TestApp.follow((Activity) detail.getRoot().getContext());
        return opened;
    }

    static <T extends ViewDataBinding> T binding(Fragment fragment) {
        return DataBindingUtil.getBinding(fragment.getView());
    }

    static <T extends ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The titles of a list's rows (mTitleView), laid out or not. */
    static List<String> titles(RecyclerView list) {
        return column(list, R.id.mTitleView);
    }

    /** What each row of a list shows in the view of that id, laid out or not. */
    static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The numbers of a column such as "消费 ¥12.50", in row order. */
    static List<Double> numbers(RecyclerView list, int id) {
        List<Double> numbers = new ArrayList<>();
        for (String text : column(list, id)) {
            numbers.add(Double.parseDouble(text.replaceAll("[^0-9.]", "")));
        }
        return numbers;
    }

    /** Whether the numbers go from high to low (or, with ascending, from low to high). */
    static boolean sorted(List<Double> numbers, boolean ascending) {
        for (int i = 1; i < numbers.size(); i++) {
            if (ascending ? numbers.get(i) < numbers.get(i - 1) : numbers.get(i) > numbers.get(i - 1)) {
                return false;
            }
        }
        return numbers.size() > 1;
    }

    /** The row of that title. */
    static View row(RecyclerView list, String title) {
        int index = titles(list).indexOf(title);
        return index < 0 ? null : list.getChildAt(index);
    }
}
