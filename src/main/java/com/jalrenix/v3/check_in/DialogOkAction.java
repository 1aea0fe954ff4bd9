package com.jalrenix.v3.check_in;

/**
 * Dialog OK 버튼을 눌렀을 때 호출되는 interface
 */
public interface DialogOkAction {
    /**
     * Run by showNetworkErrorDialog when its OK button is pressed.
     */
    void ok();
}
