/*
 * Extends ProductAttributeAdapter only to carry the product row's discount TextView. The
 * constructor hands the context, attribute list and product to the parent, then stores the
 * TextView in the inherited title_price_plus_minus field.
 */
package com.fenratec.salestrendz.orderbooking.adapter_pack;

import android.content.Context;
import android.widget.TextView;

import com.fenratec.salestrendz.orderbooking.model.Model_OW_PRODUCT;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Attributes;

import java.util.List;

/**
 * The attribute chips of one attribute group (ProductAttributeAdapter), with the product row's discount text that
 * the product list updates when a chip picks a variant.
 */
public class Influted_FilterAdapter extends ProductAttributeAdapter {

    public Influted_FilterAdapter(Context context, List<Model_OW_Product_Attributes> listdata, Model_OW_PRODUCT model, TextView title_price_plus_minus) {
        super(context, listdata, model);
        this.title_price_plus_minus = title_price_plus_minus;
    }
}
