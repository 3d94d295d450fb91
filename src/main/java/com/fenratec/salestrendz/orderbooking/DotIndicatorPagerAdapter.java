/*
 * Supplies a ViewPager with one inflated page per image address. Each image loads through Picasso,
 * with a default box shown while loading and on error. Each page is its own key: instantiateItem
 * adds and returns the view, destroyItem removes it, and isViewFromObject compares by identity.
 */
package com.fenratec.salestrendz.orderbooking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.fenratec.salestrendz.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One page per product image address (the product's images string split at commas), under the dots indicator.
 */
public class DotIndicatorPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<String> imageUrls;
    private final String productName;

    public DotIndicatorPagerAdapter(Context context, List<String> imageUrls, String productName) {
        this.mContext = context;
        this.imageUrls = imageUrls;
        this.productName = productName;
    }

    @Override
    public int getCount() {
        // imageUrls must not be null; an empty list gives a pager with no pages.
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(mContext).inflate(R.layout.slidingimages_layout, container, false);
        ImageView imageView = page.findViewById(R.id.image);
        // The product name is given to accessibility services as the image's description.
        imageView.setContentDescription(productName);
        Picasso.with(mContext).load(imageUrls.get(position)).placeholder(R.drawable.defalut_box).error(R.drawable.defalut_box).into(imageView);
        container.addView(page);
        return page;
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
