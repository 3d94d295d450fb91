/*
 * Shows one selectable chip per product attribute, labelled with its value and unit, inside
 * ProductListActivity or ProductVariantDetailsActivity. A tap hides the keyboard, marks as
 * selected every chip whose value and unit match the tapped one, and checks the tapped chip's
 * variant id against the product's getNewProduct map. If the id is found, the hosting activity's
 * funVariantUI gets the chip, product and variant id; otherwise the activity's no-record view is
 * shown and its price area hidden. The context must be an Activity, since the tap casts it for
 * hideKeyboard.
 */
package com.fenratec.salestrendz.orderbooking.adapter_pack;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.fenratec.salestrendz.ProductVariantDetailsActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PRODUCT;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Attributes;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProductAttributeAdapter extends RecyclerView.Adapter<ProductAttributeAdapter.ViewHolder> {

    public List<Model_OW_Product_Attributes> listdata;
    Context context;
    Model_OW_PRODUCT model;
    /**
     * This class never assigns it; it is passed on as it is to ProductListActivity.funVariantUI.
     */
    TextView title_price_plus_minus;

    public ProductAttributeAdapter(Context context, List<Model_OW_Product_Attributes> listdata,Model_OW_PRODUCT model) {
        this.context = context;
        this.model = model;
        this.listdata = listdata;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.influted_filtersize_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_values.setText(listdata.get(position).getPa_attribute_value() + " "+listdata.get(position).getPa_unit());
        // Background and label color both follow the chip's select flag, which unSelectVAlues sets
        // on every tap.
        holder.linearmain.setBackground(ContextCompat.getDrawable(context.getApplicationContext(), listdata.get(position).getSelect() ? R.drawable.select_variant : R.drawable.unselect_variant));
        // The selected chip's label takes the theme color, the others the plain text color.
        holder.tv_values.setTextColor(ContextCompat.getColor(context.getApplicationContext(), listdata.get(position).getSelect() ? R.color.theme_color : R.color.text_color));
        holder.linearmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideKeyboard((Activity) context);
                // Only ProductListActivity resets its own selection first; the detail screen skips
                // this step.
                if (context instanceof ProductListActivity) {
                    ((ProductListActivity) context).setUnSelectValues();
                }
                unSelectVAlues(listdata.get(position));
                boolean status = checkAttribute(listdata.get(position),model);
                if (status) {

                    if(context instanceof ProductListActivity) {
                        ((ProductListActivity) context).funVariantUI(listdata.get(position), model, listdata, listdata.get(position).getPa_product_variantId(), false,title_price_plus_minus);
                    }
                    else if( context  instanceof  ProductVariantDetailsActivity){
                        ((ProductVariantDetailsActivity) context).funVariantUI(listdata.get(position), model, listdata, listdata.get(position).getPa_product_variantId(), false);
                    }

                } else {

                    if(context instanceof ProductListActivity) {
                        ((ProductListActivity) context).navigationView.findViewById(R.id.rel_norecordview).setVisibility(View.VISIBLE);
                        ((ProductListActivity) context).navigationView.findViewById(R.id.linear_showPrice).setVisibility(View.GONE);
                    }
                    if( context  instanceof  ProductVariantDetailsActivity){
                        ((ProductVariantDetailsActivity) context).findViewById(R.id.rel_norecordview).setVisibility(View.VISIBLE);
                        ((ProductVariantDetailsActivity) context).findViewById(R.id.linearLayout_priceCalulation).setVisibility(View.GONE);
                    }

                }

                // Redraws every chip so that the select flags changed above take effect; it runs
                // on both outcomes.
                notifyDataSetChanged();
            }
        });


    }

    private void unSelectVAlues(Model_OW_Product_Attributes powProductAttributes) {
        for(Model_OW_Product_Attributes modelOwProductAttributes: listdata){

            // Value and unit are joined with no separator and compared ignoring case, so "500"
            // with "ml" matches "500" with "ML"; a null value on either side always unselects.
            String firstStr= modelOwProductAttributes.getPa_attribute_value()+""+modelOwProductAttributes.getPa_unit();
            String compStr= powProductAttributes.getPa_attribute_value()+""+powProductAttributes.getPa_unit();
            if(modelOwProductAttributes.getPa_attribute_value()!=null && powProductAttributes.getPa_attribute_value()!=null &&
                    firstStr.equalsIgnoreCase(compStr)){
                modelOwProductAttributes.setSelect(true);

            }else {
                modelOwProductAttributes.setSelect(false);
            }

        }
    }

    /**
     * Walks every list in product.getNewProduct(). checkIsAvailable is set once any entry has the
     * same variant id. checkIsSelected holds the select flag of the last entry with the same variant
     * id. Returns true if either is set, and false for an empty map.
     */
    public boolean checkAttribute(final Model_OW_Product_Attributes powProductAttributes, Model_OW_PRODUCT product) {

        Boolean checkIsAvailable=false,checkIsSelected=false;

        // The list is converted to JSON only to write it to the debug log.
        Gson gson = new GsonBuilder().create();
        JsonArray myCustomArray = gson.toJsonTree(listdata).getAsJsonArray();
        Log.d("ArrayListaaa ",myCustomArray.toString());

        Iterator myVeryOwnIterator = product.getNewProduct().entrySet().iterator();

        while(myVeryOwnIterator.hasNext()){

            // Raw cast: the map is assumed to hold lists of attributes keyed by string.
            Map.Entry<String, List<Model_OW_Product_Attributes>> mapElement = (Map.Entry) myVeryOwnIterator.next();

            for(Model_OW_Product_Attributes values: mapElement.getValue()){

                if(values.getPa_product_variantId()==powProductAttributes.getPa_product_variantId()) {
                    checkIsAvailable=true;
                    if(values.getSelect()){
                        checkIsSelected=true;
                    }else {
                        checkIsSelected=false;
                    }
                }
            }
        }

        // checkIsSelected is only set together with checkIsAvailable, so the result equals
        // checkIsAvailable; for example, a single matching entry that is not selected still
        // returns true.
        if(checkIsSelected){
            System.out.println("Return true");
            return true;
        }else if(checkIsAvailable){
            System.out.println(" isAvailable Return false");
            return true;
        }else {
            System.out.println("Return false");
            return false;
        }




    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    /**
     * Holds the chip label and its container, whose background shows the selection.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_values;
        RelativeLayout linearmain;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_values = (TextView) itemView.findViewById(R.id.tv_values);
            linearmain = (RelativeLayout)itemView.findViewById(R.id.linearmain);
        }
    }
}
