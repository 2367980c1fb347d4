package com.Zendaren.minimilitia.freeguideline.andlivechat.EarnAllModel;

/**
 * Entry type of the dashboard's endless-scroll copy of the recent payments.
 */
public class RecentPaymentDetails {
}
