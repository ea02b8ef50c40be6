/*
 * Holds four nullable integers: a boost tier and current, base and weekly-maximum boost amounts in
 * cents.
 */
package us.cylevik.client.response.pcdPlus

class PcdPlusEarnings(val currentBoostAmountCents: Int?,
                      val baseBoostAmountCents: Int?,
                      val boostTier: Int?,
                      val maxWeeklyBoostAmountCents: Int?)
