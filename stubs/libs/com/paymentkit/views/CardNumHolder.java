// Stand-in for PaymentKit's com.paymentkit.views.CardNumHolder (not served): holds the card number field.
package com.paymentkit.views;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.FrameLayout;

public class CardNumHolder extends FrameLayout {
  private final EditText cardField;

  public CardNumHolder(Context context) {
    super(context);
    cardField = new EditText(context);
    cardField.setInputType(InputType.TYPE_CLASS_NUMBER);
    cardField.setHint("Card number");
    addView(cardField);
  }

  public EditText getCardField() {
    return cardField;
  }

  public void setCardNumberEditText(String number) {
    cardField.setText(number);
  }
}
