// Stand-in for PaymentKit (com.paymentkit, not served): the card brands.
package com.paymentkit;

public enum CardType {
  VISA, MASTERCARD, AMERICAN_EXPRESS, DISCOVER, JCB, DINERS_CLUB, UNKNOWN_CARD
}
