/*
 * Paged RecyclerView adapter for stock-take lines that can end with one extra status row. The row
 * count is the paged list's size plus one whenever a network state other than LOADED is held. That
 * last position uses the progress/error layout, and every other position binds a
 * ViewStockDetailsModel.StockTakeList.Data item. setNetworkState works out whether the row
 * appears, disappears or only changes, and sends the matching notification so the RecyclerView
 * stays in step with getItemCount. Item rows show name, SKU, HSN, case and unit counts, and
 * Picasso loads the product image.
 */
package com.fenratec.salestrendz.Stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Account.NetworkState;
import com.fenratec.salestrendz.Custom.DownloadTask;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Stock.model.ViewStockDetailsModel;
import com.fenratec.salestrendz.databinding.AddStockViewActivityItemBinding;
import com.fenratec.salestrendz.databinding.NetworkItemBinding;
import com.squareup.picasso.Picasso;

public class ViewStockTakeActivityAdapter extends PagedListAdapter<ViewStockDetailsModel.StockTakeList.Data, RecyclerView.ViewHolder> {

    public ViewStockTakeActivityAdapter(Context mcontext) {
        // The item type's DIFF_CALLBACK decides which rows changed when a new list is submitted.
        super(ViewStockDetailsModel.StockTakeList.Data.DIFF_CALLBACK);
        this.mcontext = mcontext;
    }

    private static final int TYPE_PROGRESS = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Null or LOADED means no status row; any other value adds one at the end.
     */
    private NetworkState networkState;

    /**
     * Used by Picasso and DownloadTask in item rows.
     */
    Context mcontext;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_PROGRESS) {
            NetworkItemBinding binding = NetworkItemBinding.inflate(layoutInflater, parent, false);
            return new NetworkStateItemViewHolder(binding);
        } else {
            AddStockViewActivityItemBinding binding = AddStockViewActivityItemBinding.inflate(layoutInflater, parent, false);
            return new ArticleItemViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not position: only the status row gets a
        // NetworkStateItemViewHolder, chosen in onCreateViewHolder from getItemViewType.
        if (holder instanceof ArticleItemViewHolder) {
            ViewStockDetailsModel.StockTakeList.Data article = getItem(position);
            ((ArticleItemViewHolder) holder).bindTo(article);
        } else {
            ((NetworkStateItemViewHolder) holder).bindView(networkState);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 20 items and a RUNNING state, getItemCount is 21 and only position 20 is the status
        // row.
        if (hasExtraRow() && position == getItemCount() - 1) {
            return TYPE_PROGRESS;
        } else {
            return TYPE_ITEM;
        }
    }


    @Override
    public int getItemCount() {
        // super counts only paged items; the status row is added on top.
        return super.getItemCount() + (hasExtraRow() ? 1 : 0);
    }

    private boolean hasExtraRow() {
        if (networkState != null && networkState != NetworkState.LOADED) {
            return true;
        } else {
            return false;
        }
    }

    public void setNetworkState(NetworkState newNetworkState) {
        NetworkState previousState = this.networkState;
        // Read before the field changes, because hasExtraRow looks at the field's current value.
        boolean previousExtraRow = hasExtraRow();
        // An empty list takes no status row: the first page would be put above it, and the list
        // would open at that page's end.
        this.networkState = super.getItemCount() > 0 ? newNetworkState : null;
        boolean newExtraRow = hasExtraRow();
        // The status row sits at index super.getItemCount(), for example 20 with 20 items, so that
        // index is inserted or removed; if the row stays but its state changed, only the last
        // position is rebound.
        if (previousExtraRow != newExtraRow) {
            if (previousExtraRow) {
                notifyItemRemoved(super.getItemCount());
            } else {
                notifyItemInserted(super.getItemCount());
            }
        } else if (newExtraRow && previousState != newNetworkState) {
            notifyItemChanged(getItemCount() - 1);
        }
    }


    public class ArticleItemViewHolder extends RecyclerView.ViewHolder {
        private AddStockViewActivityItemBinding binding;

        public ArticleItemViewHolder(AddStockViewActivityItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindTo(ViewStockDetailsModel.StockTakeList.Data article) {

            binding.txtproductname.setText(article.product_variant_name);

            binding.txtskuvalue.setText(article.sku);
            binding.txthsnvalue.setText(article.hsn);
            binding.tvCasesTitle.setText("Cases - " + article.cases);
            binding.tvUnitTitle.setText("Units - " + article.units);
            // The image and its tap handler are set only when the URL is non-null and non-empty;
            // without one the row shows the placeholder and a tap does nothing.
            if (article.getproductImage() != null && !article.getproductImage().isEmpty()) {
                Picasso.with(mcontext)
                        .load(article.getproductImage())
                        .placeholder(R.drawable.defalut_box)
                        .into(binding.imgviewProduct);
                // A tap constructs a DownloadTask with the image URL; the object is not kept.
                binding.imgviewProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DownloadTask(mcontext, article.getproductImage());
                    }
                });
            } else {
                // A recycled row drops the image, pending load and tap of the line it showed before.
                Picasso.with(mcontext).cancelRequest(binding.imgviewProduct);
                binding.imgviewProduct.setImageResource(R.drawable.defalut_box);
                binding.imgviewProduct.setOnClickListener(null);
            }


        }
    }


    public class NetworkStateItemViewHolder extends RecyclerView.ViewHolder {
        private NetworkItemBinding binding;

        public NetworkStateItemViewHolder(NetworkItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindView(NetworkState networkState) {
            // RUNNING shows the spinner and FAILED shows the text from getMsg; a null state hides
            // both, as does any other status.
            if (networkState != null && networkState.getStatus() == NetworkState.Status.RUNNING) {
                binding.progressBar.setVisibility(View.VISIBLE);
            } else {
                binding.progressBar.setVisibility(View.GONE);
            }

            if (networkState != null && networkState.getStatus() == NetworkState.Status.FAILED) {
                binding.errorMsg.setVisibility(View.VISIBLE);
                binding.errorMsg.setText(networkState.getMsg());
            } else {
                binding.errorMsg.setVisibility(View.GONE);
            }
        }
    }
}
