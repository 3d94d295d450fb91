/*
 * Paged RecyclerView adapter that lists product variant stock rows in one of two row layouts,
 * chosen by callType, plus an optional trailing status row driven by setNetworkState. While
 * hasExtraRow holds, getItemCount adds one to the paged count and getItemViewType maps that last
 * position to the progress layout. With callType 15 each product row is a checkbox row that
 * toggles the item's isSelect flag. Otherwise each row has cases and units steppers and editable
 * fields that write selectcasesQty, selectunitQty and isSelect back into the paged item objects,
 * so the edits live in the items rather than in the views.
 */
package com.fenratec.salestrendz.Stock;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Account.NetworkState;
import com.fenratec.salestrendz.Custom.DownloadTask;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Stock.model.ProductVariantStockModel;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.databinding.AddStockItemBinding;
import com.fenratec.salestrendz.databinding.NetworkItemBinding;
import com.fenratec.salestrendz.databinding.ViewSelectStockItemBinding;
import com.squareup.picasso.Picasso;

public class AddStockAdapter extends PagedListAdapter<ProductVariantStockModel.StockProductVariant.StockDataClass, RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and read back by onCreateViewHolder;
     * TYPE_PROGRESS is used only for the trailing status row.
     */
    private static final int TYPE_PROGRESS = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_ITEM_2 = 2;

    Context mcontext;
    TextView txtProductCnt;
    /**
     * Only the value 15 is tested: it selects the checkbox row layout for every item row, and any
     * other value selects the quantity editor layout.
     */
    int callType;

    public AddStockAdapter(Context context, int callType, TextView txtProductCnt) {
        // The diff callback lets PagedListAdapter work out which rows changed when a new paged
        // list is submitted.
        super(ProductVariantStockModel.StockProductVariant.StockDataClass.DIFF_CALLBACK);
        mcontext = context;
        this.txtProductCnt = txtProductCnt;
        this.callType = callType;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_PROGRESS) {
            NetworkItemBinding binding = NetworkItemBinding.inflate(inflater, parent, false);
            return new NetworkStateItemViewHolder(binding);
        } else if (viewType == TYPE_ITEM_2) {
            ViewSelectStockItemBinding binding = ViewSelectStockItemBinding.inflate(inflater, parent, false);
            return new ViewSelectItemViewHolder(binding);
        } else {
            AddStockItemBinding binding = AddStockItemBinding.inflate(inflater, parent, false);
            return new ArticleItemViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, so getItem is called only for item rows and never for the
        // status row, which has no paged item behind it.
        if (holder instanceof ArticleItemViewHolder) {
            ((ArticleItemViewHolder) holder).bindTo(getItem(position));
        } else if (holder instanceof ViewSelectItemViewHolder) {
            ((ViewSelectItemViewHolder) holder).bindTo(getItem(position));
        } else {
            ((NetworkStateItemViewHolder) holder).bindView(networkState);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Both branches reserve the last position for the status row while hasExtraRow is true;
        // for example, with 20 loaded items and a RUNNING state, getItemCount is 21 and position
        // 20 gets TYPE_PROGRESS.
        if (callType == 15) {
            if (hasExtraRow() && position == getItemCount() - 1) {
                return TYPE_PROGRESS;
            } else {
                return TYPE_ITEM_2;
            }
        } else {
            if (hasExtraRow() && position == getItemCount() - 1) {
                return TYPE_PROGRESS;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    @Override
    public int getItemCount() {
        // super.getItemCount is the paged list size, and the extra one is the status row.
        return super.getItemCount() + (hasExtraRow() ? 1 : 0);
    }

    /**
     * Null or LOADED means there is no status row; any other state adds one at the end of the
     * list.
     */
    private NetworkState networkState;

    private boolean hasExtraRow() {
        return networkState != null && networkState != NetworkState.LOADED;
    }

    public void setNetworkState(NetworkState newNetworkState) {
        // The old state and row flag are captured before the change so that the notify call below
        // can be chosen.
        NetworkState previousState = this.networkState;
        boolean previousExtraRow = hasExtraRow();
        // An empty list takes no status row: the first page would be put above it, and the list
        // would open at that page's end.
        this.networkState = super.getItemCount() > 0 ? newNetworkState : null;
        boolean newExtraRow = hasExtraRow();
        // The status row sits at index super.getItemCount(), just after the last item, so its
        // removal or insertion is reported there; with 20 items that is index 20.
        if (previousExtraRow != newExtraRow) {
            if (previousExtraRow) {
                notifyItemRemoved(super.getItemCount());
            } else {
                notifyItemInserted(super.getItemCount());
            }
        } else if (newExtraRow && previousState != newNetworkState) {
            // The row stays but its state changed, for example from RUNNING to FAILED, so only the
            // last row is rebound.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public class NetworkStateItemViewHolder extends RecyclerView.ViewHolder {
        private NetworkItemBinding binding;

        public NetworkStateItemViewHolder(NetworkItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The progress bar shows only while RUNNING, and the error text only on FAILED, using the
         * state's message; a null state hides both.
         */
        public void bindView(NetworkState networkState) {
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

    public class ViewSelectItemViewHolder extends RecyclerView.ViewHolder {
        private ViewSelectStockItemBinding binding;

        public ViewSelectItemViewHolder(ViewSelectStockItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // These rows are not returned to the recycled view pool, so scrolling creates new
            // holders instead of rebinding old ones.
            this.setIsRecyclable(false);

        }

        public void bindTo(final ProductVariantStockModel.StockProductVariant.StockDataClass article) {
            binding.txtproductname.setText(article.product_variant_name);
            binding.txtskuvalue.setText(article.sku);
            binding.txthsnvalue.setText(article.hsn);

            // The checkbox is restored from the item on each bind, so isSelect is the source of
            // truth for the checked state.
            binding.checkBox1.setChecked(article.isSelect);

            binding.checkBox1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap only flips the item's flag; the checkbox changes its own checked
                    // state on click, so the two stay in step.
                    article.isSelect = !article.isSelect;
                    System.out.println("Please position " + getAdapterPosition());
                    System.out.println("Please position " + article.product_variant_name);
                }
            });

            // The image and its tap action are set only when a URL is present; with no URL, the
            // row leaves the image view as the layout set it.
            if (article.product_img != null && !article.product_img.isEmpty()) {
                Picasso.with(mcontext)
                        .load(article.product_img)
                        .placeholder(R.drawable.defalut_box)
                        .into(binding.imgviewProduct);
                binding.imgviewProduct.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Building the DownloadTask is the whole action here, and the object is
                        // not kept.
                        new DownloadTask(mcontext, article.product_img);

                    }
                });
            }
        }
    }

    public class ArticleItemViewHolder extends RecyclerView.ViewHolder {
        private AddStockItemBinding binding;

        public ArticleItemViewHolder(AddStockItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Each bind resets the selected quantities to the item's stored units and cases, so
         * stepper or typed values from an earlier bind of this item are replaced, while isSelect
         * is left as it was.
         */
        public void bindTo(final ProductVariantStockModel.StockProductVariant.StockDataClass article) {
            binding.txtproductname.setText(article.product_variant_name);
            binding.txtskuvalue.setText(article.sku);
            binding.txthsnvalue.setText(article.hsn);
            // A recycled row still holds the watchers of the product it showed before.
            Utils.removeTaggedTextWatcher(binding.txtCasesQty, R.id.txt_cases_qty);
            Utils.removeTaggedTextWatcher(binding.txtUnitsQty, R.id.txt_units_qty);
            // The watchers are detached at this point, so writing the stored quantities neither
            // marks the item selected nor reaches the watcher of the item this row showed before.
            binding.txtUnitsQty.setText("" + article.units);
            binding.txtCasesQty.setText("" + article.cases);
            article.selectunitQty = article.units;
            article.selectcasesQty = article.cases;

            binding.txtCasesMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Minus stops at zero; for example, 0 stays 0 and 2 becomes 1.
                    if (article.selectcasesQty > 0) {
                        article.selectcasesQty -= 1;
                    }
                    // Writing the field fires the watcher added at the end of bindTo, which parses
                    // the same value back into selectcasesQty and marks the item selected.
                    binding.txtCasesQty.setText("" + article.selectcasesQty);
                }
            });

            binding.txtCasesPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Plus has no upper bound, and the new text again goes through the watcher,
                    // setting isSelect.
                    article.selectcasesQty += 1;
                    binding.txtCasesQty.setText("" + article.selectcasesQty);
                }
            });
            binding.txtUnitsMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Same floor at zero as the cases stepper; the text written below passes
                    // through the units watcher.
                    if (article.selectunitQty > 0) {
                        article.selectunitQty -= 1;
                    }
                    binding.txtUnitsQty.setText("" + article.selectunitQty);
                }
            });
            binding.txtUnitsPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    article.selectunitQty += 1;
                    binding.txtUnitsQty.setText("" + article.selectunitQty);
                }
            });

            if (article.product_img != null && !article.product_img.isEmpty()) {
                Picasso.with(mcontext)
                        .load(article.product_img)
                        .placeholder(R.drawable.defalut_box)
                        .into(binding.imgviewProduct);
                binding.imgviewProduct.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        new DownloadTask(mcontext, article.product_img);

                    }
                });
            } else {
                // A recycled row drops the image, pending load and tap of the product it showed before.
                Picasso.with(mcontext).cancelRequest(binding.imgviewProduct);
                binding.imgviewProduct.setImageResource(R.drawable.defalut_box);
                binding.imgviewProduct.setOnClickListener(null);
            }

            // The watcher is registered under the field's id, the same id that
            // removeTaggedTextWatcher is given above, so the next bind of this row can detach it.
            Utils.addTaggedTextWatcher(binding.txtCasesQty, R.id.txt_cases_qty, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Empty text, such as after the user clears the field, keeps the previous
                    // quantity; other text goes to Float.parseFloat, which throws
                    // NumberFormatException if it is not a number.
                    if (!editable.toString().isEmpty()) {
                        Log.d("cases set ", "" + editable.toString());
                        article.selectcasesQty = Float.parseFloat(editable.toString());
                        // Any edit, typed or from a stepper, marks the item selected, and nothing
                        // here clears the flag, not even for a zero quantity.
                        article.isSelect = true;
                    }

                }
            });
            Utils.addTaggedTextWatcher(binding.txtUnitsQty, R.id.txt_units_qty, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The units field follows the same rule: empty text keeps the last value, and
                    // other text is parsed as a float.
                    if (!editable.toString().isEmpty()) {
                        Log.d("unit set ", "" + editable.toString());

                        article.selectunitQty = Float.parseFloat(editable.toString());
                        // As with cases, any units edit marks the item selected.
                        article.isSelect = true;
                    }

                }
            });
        }
    }
}
