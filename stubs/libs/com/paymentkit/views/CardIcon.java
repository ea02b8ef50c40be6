// Stand-in for PaymentKit's com.paymentkit.views.CardIcon (not served): a plain image view that
// holds the card brand it shows (no brand art).
package com.paymentkit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import com.paymentkit.CardType;

public class CardIcon extends ImageView {
  private CardType cardType = CardType.UNKNOWN_CARD;

  public CardIcon(Context context) {
    super(context);
  }

  public CardIcon(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CardType getCardType() {
    return cardType;
  }

  public void setCardType(CardType cardType) {
    this.cardType = cardType;
    setContentDescription(cardType.name());
  }
}
