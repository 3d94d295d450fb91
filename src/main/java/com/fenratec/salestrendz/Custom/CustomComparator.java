/*
 * Gives an order over mixed model objects. getAddDate pulls add_dt from whichever of the listed
 * model types the row is and parses it with the comparator's own SimpleDateFormat. compare then
 * puts the later date first. Undated rows go last and are equal among themselves, and so do
 * objects of any other type.
 */
package com.fenratec.salestrendz.Custom;

import com.fenratec.salestrendz.model.CollectionModel;
import com.fenratec.salestrendz.model.CommentModel;
import com.fenratec.salestrendz.model.FreeSampleModel;
import com.fenratec.salestrendz.model.LiveImageModel;
import com.fenratec.salestrendz.model.OrderModel;
import com.fenratec.salestrendz.model.RemoteVisitModel;
import com.fenratec.salestrendz.model.ReturnModel;
import com.fenratec.salestrendz.model.StockModel;
import com.fenratec.salestrendz.model.SuppliedModel;
import com.fenratec.salestrendz.model.VisitModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Orders the mixed activity rows of an account or a lead (visits, remote visits, orders, comments
 * and the other sub-activity models) newest first by their add_dt, read as "yyyy-MM-dd HH:mm:ss".
 * A row whose add_dt is missing or not in that form goes after the dated rows.
 */
public class CustomComparator implements Comparator<Object> {

    // This SimpleDateFormat belongs to this comparator alone, so one sort may use it safely.
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public int compare(Object lhs, Object rhs) {
        Date lhsDate = getAddDate(lhs);
        Date rhsDate = getAddDate(rhs);
        if (lhsDate == null || rhsDate == null) {
            // Both undated gives 0; only lhs undated gives 1, which puts it after rhs; only rhs
            // undated gives -1.
            return lhsDate == null ? (rhsDate == null ? 0 : 1) : -1;
        }
        // Reversing the arguments gives newest first. With lhs at 10:00 and rhs at 09:00 on the
        // same day, rhs.compareTo(lhs) is negative, so lhs sorts first.
        return rhsDate.compareTo(lhsDate);
    }

    private Date getAddDate(Object model) {
        String addDt = null;
        if (model instanceof VisitModel) {
            addDt = ((VisitModel) model).getAdd_dt();
        } else if (model instanceof RemoteVisitModel) {
            addDt = ((RemoteVisitModel) model).getAdd_dt();
        } else if (model instanceof CommentModel) {
            addDt = ((CommentModel) model).getAdd_dt();
        } else if (model instanceof OrderModel) {
            addDt = ((OrderModel) model).getAdd_dt();
        } else if (model instanceof FreeSampleModel) {
            addDt = ((FreeSampleModel) model).getAdd_dt();
        } else if (model instanceof SuppliedModel) {
            addDt = ((SuppliedModel) model).getAdd_dt();
        } else if (model instanceof StockModel) {
            addDt = ((StockModel) model).getAdd_dt();
        } else if (model instanceof ReturnModel) {
            addDt = ((ReturnModel) model).getAdd_dt();
        } else if (model instanceof CollectionModel) {
            addDt = ((CollectionModel) model).getAdd_dt();
        } else if (model instanceof LiveImageModel) {
            addDt = ((LiveImageModel) model).getAdd_dt();
        }
        if (addDt == null) {
            return null;
        }
        try {
            // parse(String) reads from the start and ignores trailing text, so a value with extra
            // characters after the seconds still parses. Every row is read in the same default
            // time zone, so the relative order is unaffected.
            return dateFormat.parse(addDt);
        } catch (ParseException e) {
            return null;
        }
    }
}
