// Stand-in for the support library's FragmentStatePagerAdapter: each page is a framework fragment,
// added to the pager under a tag of its position, so that a page restored with its activity is found again.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentStatePagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = "page:" + container.getId() + ":" + position;
        android.app.Fragment fragment = fragmentManager.manager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = getItem(position);
            if (fragment != null) {
                fragmentManager.manager.beginTransaction().add(container.getId(), fragment, tag).commitNowAllowingStateLoss();
            }
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentManager.manager.beginTransaction().remove((android.app.Fragment) object).commitNowAllowingStateLoss();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((android.app.Fragment) object).getView() == view;
    }
}
