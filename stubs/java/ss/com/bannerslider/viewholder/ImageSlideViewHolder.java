// Stand-in for Banner Slider's ImageSlideViewHolder (com.ss.bannerslider:bannerslider), which no
// reachable registry serves. One slide: an ImageView that shows the image at a URL (via Glide).
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class ImageSlideViewHolder extends RecyclerView.ViewHolder {

    private final ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }

    public void bindImageSlide(String imageUrl) {
        Glide.with(imageView).load(imageUrl).into(imageView);
    }
}
