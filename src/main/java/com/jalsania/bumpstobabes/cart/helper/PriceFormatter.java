/*
 * Turns prices into display text: yuanToFen converts a float yuan amount to whole cents,
 * PriceParts splits cents into a yuan string and a two-digit fen string, and buildPriceSpan joins
 * a prefix, the yuan, a dot and the fen into a Spannable with smaller fen digits. The public
 * format methods differ only in their prefix and size pair. strikeThrough can then be applied to
 * any of their results.
 */
package com.jalsania.bumpstobabes.cart.helper;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * 单价格式化
 */
public class PriceFormatter {

  /**
   * 转换成分
   *
   * @param yuan 单位元
   */
  public static long yuanToFen(float yuan) {
    // Rounds half up at two decimals and reads the result back through the formatted text, e.g.
    // 12.5f gives "12.50", so 12 * 100 + 50 = 1250.
    BigDecimal bigDecimal = new BigDecimal(yuan);
    String string = String.format(Locale.US, "%.2f", bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
    int dotIndex = string.indexOf(".");
    int yuanInt = Integer.parseInt(string.substring(0, dotIndex));
    int fenInt = Integer.parseInt(string.substring(dotIndex + 1));
    return yuanInt * 100 + fenInt;
  }

  public static Spannable formatPrice(long cents) {
    // Sizes 16 and 12 draw the fen at 0.75 of the base size; the large variants pass 17 and 14,
    // about 0.82.
    return buildPriceSpan(cents, 16, 12, "¥");
  }

  public static Spannable formatPositive(long cents) {
    return buildPriceSpan(cents, 16, 12, "+¥");
  }

  public static Spannable formatNegative(long cents) {
    return buildPriceSpan(cents, 16, 12, "-¥");
  }

  public static Spannable formatPositiveLarge(long cents) {
    return buildPriceSpan(cents, 17, 14, "+¥");
  }

  public static Spannable formatNegativeLarge(long cents) {
    return buildPriceSpan(cents, 17, 14, "-¥");
  }

  public static Spannable formatPlainLarge(long cents) {
    return buildPriceSpan(cents, 17, 14, " ¥");
  }

  public static class PriceParts {
    long cents;
    String yuan;
    String fen;

    public PriceParts(long cents) {
      this.cents = cents;
      splitCents();
    }

    public String getYuan() {
      return yuan;
    }

    public String getFen() {
      return fen;
    }

    private void splitCents() {
      long centsPrice = cents;
      long yuanPrice = centsPrice / 100;
      long fenPrice = centsPrice % 100;
      yuan = yuanPrice + "";
      // Pads single-digit fen, so 1205 cents gives yuan "12" and fen "05".
      if (fenPrice < 10) {
        fen = "0" + fenPrice;
      } else {
        fen = fenPrice + "";
      }
    }
  }

  private static Spannable buildPriceSpan(long cents, int normalTextSize, int smallTextSize, String prefix) {
    PriceParts priceParts = new PriceParts(cents);
    String priceStr = prefix + priceParts.getYuan() + "." + priceParts.getFen();
    Spannable spannable = new SpannableString(priceStr);
    // The span covers only the trailing fen digits: for 1250 cents with prefix "¥" the text is
    // "¥12.50" and "50" is drawn at 12/16 of the size.
    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(smallTextSize * 1.0f / normalTextSize);
    spannable.setSpan(relativeSizeSpan, priceStr.length() - priceParts.getFen().length(),
        priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannable;
  }

  public static Spannable strikeThrough(Spannable spannable) {
    if (spannable != null) {
      StrikethroughSpan spanStrikethrough = new StrikethroughSpan();
      // Starts at index 1, leaving the first character unstruck (the ¥ of formatPrice output); a
      // null input is returned as it came.
      spannable.setSpan(spanStrikethrough, 1, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return spannable;
  }
}
