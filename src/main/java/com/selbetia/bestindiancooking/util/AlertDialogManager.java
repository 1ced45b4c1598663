package com.selbetia.bestindiancooking.util;

/**
 * The same alert as ShowAlert, under the name some screens use.
 */
public class AlertDialogManager extends ShowAlert {
}
