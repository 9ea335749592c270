// Replacement for the unserved looping pager library's adapter: an infinite one goes round its list.
package slider;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class LoopingAdapter<T> extends PagerAdapter {
    /** How many times an infinite adapter repeats its list; the pager starts in the middle. */
    public static final int LOOPS = 100;
    public final ArrayList<T> itemList;
    public final boolean isInfinite;

    public LoopingAdapter(ArrayList<T> itemList, boolean isInfinite) {
        this.itemList = itemList;
        this.isInfinite = isInfinite;
    }

    /** The page's view for the list item at position. */
    public abstract View createItemView(int position, ViewGroup container, int type);

    /** Binds a page: position is the pager's, realPosition the list item's. */
    public abstract void bindItem(View view, int position, int realPosition);

    @Override
    public int getCount() {
        return isInfinite ? itemList.size() * LOOPS : itemList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = position % itemList.size();
        View view = createItemView(realPosition, container, 0);
        bindItem(view, position, realPosition);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
