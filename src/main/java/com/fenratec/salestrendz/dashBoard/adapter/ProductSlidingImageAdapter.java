/*
 * Feeds a ViewPager with a sliding gallery of images, each given as a string. Strings containing
 * one of two known media URL prefixes are loaded by Picasso directly. Any other non-empty string
 * is treated as a local path and turned into a content Uri through Utils.getImageContentUri first.
 * When the context is an EditCustomerInfoActivity, tapping an image calls its funDeleteImage with
 * that page's position. Pages are built in instantiateItem, dropped in destroyItem, and counted
 * from data by getCount.
 */
package com.fenratec.salestrendz.dashBoard.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.fenratec.salestrendz.EditCustomerInfoActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ProductSlidingImageAdapter extends PagerAdapter {
    private Context mContext;
    SharedPreferences mPRefs;
    private LayoutInflater inflater;
    /**
     * Null after the SharedPreferences constructor; each add method creates it on first use.
     */
    public ArrayList<String> data;
    private EventListener mEventListener;


    public ProductSlidingImageAdapter(Context context, SharedPreferences sharedPreferences) {
        mContext = context;
        mPRefs = sharedPreferences;
        inflater = LayoutInflater.from(context);
    }


    public ProductSlidingImageAdapter(Context context, List<String> imagePath) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        // No field initializer sets data, so it is always null here and a fresh list is always
        // created. A null imagePath makes addAll throw.
        if (data == null)
            data = new ArrayList<>();
        data.addAll(imagePath);
    }

    /**
     * Replaces the contents. The pager is notified twice: once after clearing and again after
     * refilling.
     */
    public void addData(List<String> imgagePath) {
        if (data == null)
            data = new ArrayList<>();
        data.clear();
        notifyDataSetChanged();
        data.addAll(imgagePath);
        notifyDataSetChanged();
    }

    /**
     * Appends a single path to the end without clearing, so existing pages keep their positions.
     */
    public void addDataImage(String imgagePath) {
        if (data == null)
            data = new ArrayList<>();
        data.add(imgagePath);
        notifyDataSetChanged();
    }

    /**
     * Appends a list of paths after the existing ones; nothing is cleared.
     */
    public void addDataImagePath(List<String> imgagePath) {
        if (data == null)
            data = new ArrayList<>();
        data.addAll(imgagePath);
        notifyDataSetChanged();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object passed in is the page view that instantiateItem returned, so removing it
        // detaches exactly that page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Null data reports zero pages, so the pager asks for no views until an add method has
        // created the list.
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        View imageLayout = inflater.inflate(R.layout.info_screen_slidingimages_layout, view, false);

        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);

        // Only an EditCustomerInfoActivity context gets the tap-to-delete hookup. The position
        // given is the page index at the time the page was built.
        if (mContext instanceof EditCustomerInfoActivity) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((EditCustomerInfoActivity) mContext).funDeleteImage(position);
                }
            });
        }
        System.out.println("Load From URl UP " + data.get(position));
        // A null or empty entry loads nothing and leaves the layout's default image in place.
        if (data != null && data.get(position) != null && !data.get(position).isEmpty()) {
            // The prefixes are matched with contains rather than startsWith, so a URL holding the
            // prefix anywhere is loaded as remote.
            if (data.get(position).contains("https://media.example/customer/org/")) {
                System.out.println("Load From URl1 " + data.get(position));
                Picasso.with(mContext).load(data.get(position)).fit().placeholder(R.drawable.img_fullsize).error(mContext.getResources().getDrawable(R.mipmap.store)).into(imageView);
            } else if (data.get(position).contains("https://media.example/accounts/images/")) {
                System.out.println("Load From URl2 " + data.get(position));
                Picasso.with(mContext).load(data.get(position)).fit().placeholder(R.drawable.img_fullsize).error(mContext.getResources().getDrawable(R.mipmap.store)).into(imageView);
            } else {
                // local file path, resolved to a content uri
                System.out.println("Load From URl else " + data.get(position));
                // This branch uses the store icon as its placeholder and skips fit(); the two
                // remote branches fit the image to the ImageView's size.
                Picasso.with(mContext).load(Utils.getImageContentUri(mContext, data.get(position))).placeholder(R.mipmap.store).error(mContext.getResources().getDrawable(R.mipmap.store)).into(imageView);
            }
        }

        // The page must be added to the container and also returned; isViewFromObject matches the
        // two by equals.
        view.addView(imageLayout);
        return imageLayout;
    }


    public EventListener getEventListener() {
        return mEventListener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * No pager state is kept; together with saveState returning null, pages are rebuilt from data
     * after recreation.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    public interface EventListener {
        void onItemViewClicked(int position);
    }

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

}
