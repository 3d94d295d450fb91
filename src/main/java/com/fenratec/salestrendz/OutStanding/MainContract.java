/*
 * Groups the three roles as nested interfaces. The presenter drives the view's progress calls and
 * passes it either the data or the failure, while the interactor answers asynchronously through
 * OnFinishedListener.
 */
package com.fenratec.salestrendz.OutStanding;

import com.fenratec.salestrendz.network.InvoiceModel;

import java.util.List;

/**
 * The parts of the outstanding-invoice screen: the view, the presenter and the interactor that
 * fetches the invoices.
 */
public interface MainContract {

    interface MainView {
        void showProgress();

        void hideProgress();

        void setDataToRecyclerView(List<InvoiceModel> invoiceModels);

        void onResponseFailure(Throwable throwable);
    }

    interface Presenter {
        void requestDataFromServer();
    }

    interface Intractor {

        /**
         * Receives the fetched invoices, or the network failure.
         */
        interface OnFinishedListener {
            void onFinished(List<InvoiceModel> invoiceModels);

            void onFailure(Throwable t);
        }

        /**
         * Results come back through the listener rather than a return value, so the caller must
         * not expect data when this method returns.
         */
        void getInvoiceList(OnFinishedListener onFinishedListener);
    }
}
