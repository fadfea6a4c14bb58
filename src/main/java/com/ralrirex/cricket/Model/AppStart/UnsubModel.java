package com.ralrirex.cricket.Model.AppStart;

import com.ralrirex.cricket.Model.pinmodel.ConfirmPinModel;

/**
 * Unsubscribe response; it carries the same status, status_code and status_message as a PIN
 * confirmation.
 */
public class UnsubModel extends ConfirmPinModel {
}
