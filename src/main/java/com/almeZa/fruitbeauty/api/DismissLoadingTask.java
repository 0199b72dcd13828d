/*
 * Closes the shared loading dialog on the UI thread and clears the field. A null dialog, meaning
 * one already cancelled or dismissed, is skipped.
 */
package com.almeZa.fruitbeauty.api;

class DismissLoadingTask implements Runnable {

    final LoadingManager manager;

    DismissLoadingTask(LoadingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.loadingDialog != null) {

            manager.loadingDialog.dismiss();
            manager.loadingDialog = null;
        }
    }
}
