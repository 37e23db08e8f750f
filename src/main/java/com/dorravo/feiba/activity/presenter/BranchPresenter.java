/*
 * Keeps an in-memory stack of fragments for one BranchActivity and turns go/back requests into
 * FragmentManager transactions. initFragment must run first to put the bottom page on the stack.
 * After that, fragmentGo and fragmentBack push, reuse or pop entries. Each change updates the
 * title bar and BranchActivity.currentFragmentTag, then tells the activity which fragment is
 * current. The list and the FragmentManager are changed in step, so every fragment on the list has
 * been added under its tag and nothing else is.
 */
package com.dorravo.feiba.activity.presenter;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.model.BranchModel;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.utils.FragmentHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * BranchActivity 的页面管理：按 branchType 从 BranchModel 取 fragment，
 * 以 BranchActivity.fragmentTags[branchType] 为标签缓存在页面栈里。
 * <p>
 * 前进（"go"）：新页面加在栈顶，旧页面隐藏保留，返回时重新显示（旧页面收到 onHiddenChanged(false)）；
 * 栈里已有同一标签、同一类的页面时，关闭它上面的页面并重新显示它。
 * 返回（"back"）：移除栈顶页面，显示下面一页；栈里只剩一页时关闭 Activity。
 */
public class BranchPresenter {

    /** 前进、返回的状态码（BranchActivity 传入） */
    public static final int STATUS_GO = 1;
    public static final int STATUS_BACK = 2;

    /**
     * The owning activity, used for the FragmentManager, the title bar, finishing and opening new
     * activities.
     */
    private BranchActivity activity;
    private BranchModel model;
    /** 页面栈，最后一个是当前页面 */
    private List<BaseFragment> fragments = new ArrayList<>();

    public BranchPresenter(BranchActivity activity) {
        this.activity = activity;
        this.model = new BranchModel();
    }

    /**
     * 显示 Activity 打开时的第一个页面
     */
    public void initFragment(int branchType, String fragmentTag) {
        // A null result ends the activity at once, so no empty container is ever shown.
        BaseFragment fragment = model.getFragment(branchType);
        if (fragment == null) {
            // 已废弃的类型没有页面
            activity.finish();
            return;
        }
        showTitleBar(fragmentTag);
        // The static tag is set before commit, so other code reads the new page's tag even while
        // the transaction is still pending.
        BranchActivity.currentFragmentTag = fragmentTag;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.branch_content, fragment, fragmentTag);
        fragments.add(fragment);
        activity.setCurrentFragment(fragment);
        // commitAllowingStateLoss lets the change go through after the activity has saved its
        // state, at the cost of that change possibly not being restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 跳转到 branchType 对应的页面
     *
     * @param isAnimation    是否使用切换动画
     * @param isAlongShowOld 是否让旧页面继续显示在新页面下面（不隐藏）
     * @param status         前进状态码 {@link #STATUS_GO}
     * @param isToActivity   是否在新的 BranchActivity 中打开该页面
     */
    public void fragmentGo(int branchType, boolean isAnimation, boolean isAlongShowOld, int status, boolean isToActivity) {
        // The page opens in a fresh activity, so this stack, the title bar and the current tag
        // stay as they are.
        if (isToActivity) {
            activity.openActivity(BranchActivity.class, BranchActivity.BRANCH_TYPE, branchType, BaseActivity.ANIM_COMMON);
            return;
        }
        // The tag comes from the static table indexed by branchType; an out-of-range type throws
        // before anything changes.
        String fragmentTag = BranchActivity.fragmentTags[branchType];
        BaseFragment fragment = model.getFragment(branchType);
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (isAnimation) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        // A match needs both the same tag and the same class. On a match, the freshly built
        // fragment is dropped and the cached one is used.
        int index = indexOf(fragmentTag, fragment.getClass());
        if (index >= 0) {
            // 已缓存：关闭其上的页面，重新显示它
            for (int i = fragments.size() - 1; i > index; i--) {
                transaction.remove(fragments.remove(i));
            }
            // The cached instance may have been hidden by an earlier go, so it is shown
            // explicitly.
            fragment = fragments.get(index);
            transaction.show(fragment);
        } else {
            BaseFragment current = getTop();
            // When the old page should stay visible, it is left as is and the new page is added
            // over it in the same container.
            if (current != null && !isAlongShowOld) {
                transaction.hide(current);
            }
            transaction.add(R.id.branch_content, fragment, fragmentTag);
            fragments.add(fragment);
        }
        showTitleBar(fragmentTag);
        BranchActivity.currentFragmentTag = fragmentTag;
        activity.setCurrentFragment(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 返回上一页面，没有上一页面时关闭 Activity
     *
     * @param isAnimation 是否使用切换动画
     * @param status      返回状态码 {@link #STATUS_BACK}
     */
    public void fragmentBack(boolean isAnimation, int status) {
        // With only the first page left there is nothing to go back to, so back closes the whole
        // activity.
        if (fragments.size() <= 1) {
            activity.finish();
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (isAnimation) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        }
        // The top entry is removed from the list and from the FragmentManager in one step.
        // Afterwards the list holds at least one page, so getTop is not null.
        transaction.remove(fragments.remove(fragments.size() - 1));
        BaseFragment previous = getTop();
        transaction.show(previous);
        // The tag is read from the fragment itself, which is the tag given when it was added.
        String fragmentTag = previous.getTag();
        showTitleBar(fragmentTag);
        BranchActivity.currentFragmentTag = fragmentTag;
        activity.setCurrentFragment(previous);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 系统返回键：与页面上的返回相同
     */
    public void onBackPressed(BaseFragment currentFragment) {
        fragmentBack(false, STATUS_BACK);
    }

    /**
     * Activity 自己发起的请求（如 BaseActivity.openActivityResult）的结果交给当前页面；
     * fragment 自己发起的请求由 FragmentActivity 直接分发给该 fragment（请求码高 16 位非 0），这里不再重复转交。
     */
    public void onActivityResult(BaseFragment currentFragment, int requestCode, int resultCode, Intent data) {
        // Only requests whose upper 16 bits are zero are forwarded. Example: code 100 masks to 0
        // and goes to the current page; a code with a nonzero high half is skipped.
        if (currentFragment != null && (requestCode & 0xffff0000) == 0) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 页面发来的跳转/返回请求（BaseFragment.sendGoBroadcast / sendBackBroadcast）
     *
     * @param targetTag "go" 跳转，"back" 返回
     * @param status    跳转时为目标 branchType
     */
    public void onReceiveGoOrBack(String targetTag, int status, boolean isAnimation, boolean isAlongShowOld, boolean isToActivity) {
        if ("go".equals(targetTag)) {
            fragmentGo(status, isAnimation, isAlongShowOld, STATUS_GO, isToActivity);
        } else if ("back".equals(targetTag)) {
            fragmentBack(isAnimation, STATUS_BACK);
        }
    }

    private FragmentManager getFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    private BaseFragment getTop() {
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    private int indexOf(String fragmentTag, Class<?> fragmentClass) {
        // Searching from the top returns the highest matching entry when the same page appears
        // more than once.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            BaseFragment fragment = fragments.get(i);
            if (fragmentTag.equals(fragment.getTag()) && fragment.getClass() == fragmentClass) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 页面布局自带标题栏的（FragmentTitleManager 记录过其标签）隐藏 Activity 的标题栏，否则显示。
     */
    private void showTitleBar(String fragmentTag) {
        // A page whose layout has its own title bar gets the activity's bar hidden, so only one
        // title bar shows.
        if (FragmentHelp.checkFragmentTag(fragmentTag)) {
            activity.hideTitleBar();
        } else {
            activity.showTitleBar();
        }
    }
}
