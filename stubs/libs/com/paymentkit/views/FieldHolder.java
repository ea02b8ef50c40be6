// Stand-in for PaymentKit's com.paymentkit.views.FieldHolder (not served): a plain card-entry view
// with a card number, an expiry ("MM/YY") and a CVC field. It checks what is typed (Luhn check on
// the number, month 1-12, 3-4 digit CVC) and tells its CardEntryListener when the entry becomes
// valid or is cleared. Nothing is sent anywhere.
package com.paymentkit.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class FieldHolder extends LinearLayout {

  public interface CardEntryListener {
    /** The entry became valid; cardChanged: its number differs from the last valid one. */
    void onCardValid(boolean cardChanged);

    void onCardCleared();
  }

  private final CardNumHolder cardNumHolder;
  private final EditText expirationEditText;
  private final EditText cvvEditText;
  private CardEntryListener listener;
  private boolean valid;
  private String lastValidNumber;

  public FieldHolder(Context context) {
    this(context, null);
  }

  public FieldHolder(Context context, AttributeSet attrs) {
    super(context, attrs);
    cardNumHolder = new CardNumHolder(context);
    expirationEditText = new EditText(context);
    expirationEditText.setInputType(InputType.TYPE_CLASS_DATETIME);
    expirationEditText.setHint("MM/YY");
    cvvEditText = new EditText(context);
    cvvEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    cvvEditText.setHint("CVC");
    addView(cardNumHolder);
    addView(expirationEditText);
    addView(cvvEditText);
    TextWatcher watcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override public void afterTextChanged(Editable s) {
        onEntryChanged();
      }
    };
    cardNumHolder.getCardField().addTextChangedListener(watcher);
    expirationEditText.addTextChangedListener(watcher);
    cvvEditText.addTextChangedListener(watcher);
  }

  private void onEntryChanged() {
    boolean nowValid = isFieldsValid();
    if (nowValid && !valid && listener != null) {
      listener.onCardValid(!getCardNumber().equals(lastValidNumber));
    }
    if (nowValid) {
      lastValidNumber = getCardNumber();
    }
    valid = nowValid;
    if (listener != null && getCardNumber().isEmpty() && getExprMonth().isEmpty() && getCvv().isEmpty()) {
      listener.onCardCleared();
    }
  }

  public CardNumHolder getCardNumHolder() {
    return cardNumHolder;
  }

  public EditText getExpirationEditText() {
    return expirationEditText;
  }

  public EditText getCvvEditText() {
    return cvvEditText;
  }

  public void setOnCardValidListener(CardEntryListener listener) {
    this.listener = listener;
  }

  /** The number as typed, without spaces or dashes. */
  public String getCardNumber() {
    return cardNumHolder.getCardField().getText().toString().replaceAll("[\\s-]", "");
  }

  public String getCvv() {
    return cvvEditText.getText().toString().trim();
  }

  public String getExprMonth() {
    String expiry = expirationEditText.getText().toString();
    int slash = expiry.indexOf('/');
    return (slash < 0 ? expiry : expiry.substring(0, slash)).trim();
  }

  public String getExprYear() {
    String expiry = expirationEditText.getText().toString();
    int slash = expiry.indexOf('/');
    return slash < 0 ? "" : expiry.substring(slash + 1).trim();
  }

  public boolean isFieldsValid() {
    String number = getCardNumber();
    if (!number.matches("\\d{13,19}") || !passesLuhn(number)) {
      return false;
    }
    if (!getExprMonth().matches("\\d{1,2}") || !getExprYear().matches("\\d{2}|\\d{4}")) {
      return false;
    }
    int month = Integer.parseInt(getExprMonth());
    return month >= 1 && month <= 12 && getCvv().matches("\\d{3,4}");
  }

  private static boolean passesLuhn(String number) {
    int sum = 0;
    for (int i = 0; i < number.length(); i++) {
      int digit = number.charAt(number.length() - 1 - i) - '0';
      if (i % 2 == 1) {
        digit *= 2;
        if (digit > 9) digit -= 9;
      }
      sum += digit;
    }
    return sum % 10 == 0;
  }

  /** Back to an empty, not yet valid entry. */
  public void reset() {
    valid = false;
    lastValidNumber = null;
    cardNumHolder.setCardNumberEditText("");
    expirationEditText.setText("");
    cvvEditText.setText("");
  }
}
