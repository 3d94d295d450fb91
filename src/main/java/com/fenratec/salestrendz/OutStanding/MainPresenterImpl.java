/*
 * Sits between view and interactor and is itself the interactor's callback, so both callbacks hide
 * the progress shown when the request starts.
 */
package com.fenratec.salestrendz.OutStanding;

import com.fenratec.salestrendz.network.InvoiceModel;

import java.util.List;

/**
 * Asks the interactor for the invoices and hands the answer to the view, with the progress
 * dialog shown while the request runs.
 */
public class MainPresenterImpl implements MainContract.Presenter, MainContract.Intractor.OnFinishedListener {

    private MainContract.MainView mainView;
    private MainContract.Intractor intractor;

    public MainPresenterImpl(MainContract.MainView mainView, MainContract.Intractor intractor) {
        this.mainView = mainView;
        this.intractor = intractor;
    }

    @Override
    public void requestDataFromServer() {
        mainView.showProgress();
        // Passes itself as the listener; the view is held strongly, so it must stay usable until a
        // callback arrives.
        intractor.getInvoiceList(this);
    }

    @Override
    public void onFinished(List<InvoiceModel> invoiceModels) {
        // The data reaches the view before the progress is hidden; on failure the error is
        // likewise reported first.
        mainView.setDataToRecyclerView(invoiceModels);
        mainView.hideProgress();
    }

    @Override
    public void onFailure(Throwable t) {
        mainView.onResponseFailure(t);
        mainView.hideProgress();
    }
}
