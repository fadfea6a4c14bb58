package com.ralrirex.cricket.Model;

import com.ralrirex.cricket.Model.pinmodel.ConfirmPinModel;

/**
 * Response of update_phone_by_udid; it carries the same status, status_code and status_message as a
 * PIN confirmation.
 */
public class VivaSubscriptionModel extends ConfirmPinModel {
}
