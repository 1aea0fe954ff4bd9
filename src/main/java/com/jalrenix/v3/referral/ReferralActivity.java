/*
 * Shows referral details for a card the user picks. The user's cards are loaded and placed in a
 * slider. When the slider reports a selection, that card's referral code and link are fetched, the
 * code is shown with its copy button, sharing is enabled, and the link is drawn as a QR code. The
 * fields referralCode and referralLink are written in each task's onBG and read in onPost and in
 * the copy and share handlers. Those handlers therefore act on whatever value the latest fetch
 * left. fetchCardList and didSelectCard are the CardSlideFragmentDelegate side of the slider.
 */
package com.jalrenix.v3.referral;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.LorvaBex.CARDAndBanner;
import com.LorvaBex.Card;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.thread.ATask;
import com.jalrenix.v3.util.ui.ToastUtil;
import com.kakao.sdk.template.model.Link;
import com.kakao.sdk.template.model.TextTemplate;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ReferralActivity extends AppCompatActivity implements CardSlideFragmentDelegate {

  /**
   * Empty means no code is held; onPre and onPost keep the copy button disabled while it is empty.
   */
  private String referralCode = "";
  /**
   * Empty means no link is held; the share button is disabled and generateQRCode gets empty
   * contents, so the QR image is cleared.
   */
  private String referralLink = "";

  CardSlideFragment cardSlideFragment;

  TextView referralCodeTitleTextView;
  TextView referralCodeTitleCardNumberTextView;
  TextView referralCodeContentTextView;
  Button referralCodeContentCopyButton;
  TextView referralLinkTitleTextView;
  Button referralLinkCopyButton;
  TextView referralQRCodeTitleTextView;
  ImageView referralQRCodeContentImageView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_referral);

    // Title texts come from string resources, while the card-number view is filled only when a
    // card is selected.
    referralCodeTitleTextView = findViewById(R.id.referralCodeTitleTextView);
    referralCodeTitleTextView.setText(R.string.invite_friend_referral_code_title);
    referralCodeTitleCardNumberTextView = findViewById(R.id.referralCodeTitleCardNumberView);
    referralCodeContentTextView = findViewById(R.id.referralCodeContentTextView);
    referralCodeContentCopyButton = findViewById(R.id.referralCodeContentCopyButton);
    referralLinkTitleTextView = findViewById(R.id.referralLinkTitleTextView);
    referralLinkTitleTextView.setText(R.string.invite_friend_referral_link_title);
    referralLinkCopyButton = findViewById(R.id.referralLinkContentCopyButton);
    referralQRCodeTitleTextView = findViewById(R.id.referralQRCodeTitleTextView);
    referralQRCodeTitleTextView.setText(R.string.invite_frient_referral_qrcode_title);
    referralQRCodeContentImageView = findViewById(R.id.referralQRCodeContentImageView);

    // The lambda returns null because Kotlin's Function1 here returns Unit; it runs only if a
    // non-null card list was loaded.
    fetchCardList(cards -> {
      setCardSlideFragment(cards);
      return null;
    });
  }

  @Override
  public void fetchCardList(Function1<? super ArrayList<Card>, Unit> completionHandler) {
    try {
      ATask.executeVoid(new ATask.OnTask() {
        ArrayList<Card> cards;

        @Override
        public void onBG() {
          // If the call returns null or no cards, cards stays null, onPost skips the handler, and
          // no slider is placed.
          CARDAndBanner cardAndBanner = ApiManager.get_card_infos(ReferralActivity.this);
          if(cardAndBanner != null && cardAndBanner.cards != null) {
            // The sorted list replaces both the response's list and the shared static
            // Main_Activity.my_card_list.
            cards = CARDAndBanner.sortedByCardType(cardAndBanner.cards);
            cardAndBanner.cards = cards;
            Main_Activity.my_card_list = cards;
          }
        }

        @Override
        public void onPre() {
        }

        @Override
        public void onPost() {
          // The handler places the slider, so it runs on the main thread.
          if(cards != null) {
            completionHandler.invoke(cards);
          }
        }
      });
    } catch (Exception e) {
      // Exceptions thrown while scheduling the task are printed and otherwise ignored.
      e.printStackTrace();
    }
  }

  @Override
  public void didSelectCard(Card card) {
    // The code and the link are fetched in separate tasks, so their views may update in either
    // order.
    updateReferralCodeTitleCardNumber(card);
    updateReferralCode(card);
    updateReferralLinkAndQRCode(card.c_seq);
  }

  public void close(View view) {
    finish();
  }

  public void copyReferralCode(View view) {
    // Copies the code currently held; the copy button is disabled whenever that code is empty.
    ClipboardManager clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clipData = ClipData.newPlainText("referralCode", referralCode);
    clipboardManager.setPrimaryClip(clipData);

    ToastUtil.show(this, getString(R.string.invite_friend_copy_complete));
  }

  public void copyReferralLink(View view) {
    // The chooser's base intent shares the link as plain text to any app that accepts it.
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.putExtra(Intent.EXTRA_TEXT,referralLink);
    intent.setType("text/plain");

    Intent intentToKakao = new Intent(Intent.ACTION_SEND);
    // An explicit component target carrying a TextTemplate whose text is empty and whose link is
    // referralLink, stored under the ACTION_SEND extra key.
    intentToKakao.setComponent(new ComponentName("com.kakao.talk", "com.kakao.talk.intent.SplashImageHandler"));
    intentToKakao.putExtra(Intent.ACTION_SEND, new TextTemplate("", new Link(referralLink,referralLink)));
    intentToKakao.setType("text/plain");

    Intent chooser = Intent.createChooser(intent, null);
    // EXTRA_CHOOSER_TARGETS adds the explicit intent as an extra entry shown alongside the apps
    // that match the base intent.
    chooser.putExtra(Intent.EXTRA_CHOOSER_TARGETS, new Intent[]{intentToKakao});
    startActivity(chooser);
  }

  private void setCardSlideFragment(ArrayList<Card> cardArrayList) {
    // replace swaps out any slider already placed in the container. The list may arrive after the
    // screen was left and its state saved; the slider is then placed all the same.
    cardSlideFragment = new CardSlideFragment(cardArrayList, this);

    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.cardSlideContainer, cardSlideFragment);
    transaction.commitAllowingStateLoss();
  }

  private void updateReferralCodeTitleCardNumber(Card card) {
    // For example, a card_no of 1234 shows "Card No. 1234".
    referralCodeTitleCardNumberTextView.setText("Card No. "+card.card_no);
  }

  private void updateReferralCode(Card card) {
    try {
      ATask.executeVoid(new ATask.OnTask() {
        @Override
        public void onPre() {
          // The view is cleared only when no code is held yet; otherwise the previous card's code
          // stays shown until onPost.
          if(referralCode.isEmpty()) {
            referralCodeContentTextView.setText("");
            referralCodeContentCopyButton.setEnabled(false);
          }
        }

        @Override
        public void onBG() {
          String cSeq = card.c_seq;
          try {
            // The local variable shadows the field. Double quotes are stripped from the response,
            // so a body of "AB12" in quotes becomes AB12. If the call throws, the field keeps the
            // previous card's code, and onPost shows that code.
            String referralCode = ApiManager.getReferralCodeWithCSeq(ReferralActivity.this, cSeq);
            if(referralCode != null && !referralCode.equals("")) {
              referralCode = referralCode.replace("\"", "");
              ReferralActivity.this.referralCode = referralCode;
            } else {
              ReferralActivity.this.referralCode = "";
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onPost() {
          if(referralCode.isEmpty()) {
            referralCodeContentTextView.setText("");
            referralCodeContentCopyButton.setEnabled(false);
          } else {
            referralCodeContentTextView.setText(referralCode);
            referralCodeContentCopyButton.setEnabled(true);
          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void updateReferralLinkAndQRCode(final String cSeq) {
    try {
      ATask.executeVoid(new ATask.OnTask() {
        @Override
        public void onPre() {
          // As with the code, the button is disabled here only when no link is held yet.
          if(referralLink.isEmpty()) {
            referralLinkCopyButton.setEnabled(false);
          }
        }

        @Override
        public void onBG() {
          try {
            String referralLink = ApiManager.getReferralURLForQR(ReferralActivity.this, cSeq);
            if(referralLink != null && !referralLink.equals("")) {
              ReferralActivity.this.referralLink = referralLink;
            } else {
              ReferralActivity.this.referralLink = "";
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onPost() {
          // Sharing is enabled only while a link is held. Draws the QR code at the image view's
          // current pixel size from whatever link is held now.
          referralLinkCopyButton.setEnabled(!referralLink.isEmpty());
          // These are zero until the image view has been laid out; generateQRCode then returns
          // null and setImageBitmap clears the image.
          int width = referralQRCodeContentImageView.getWidth();
          int height = referralQRCodeContentImageView.getHeight();
          Bitmap qrcodeBitmap = generateQRCode(referralLink, width , height);
          referralQRCodeContentImageView.setImageBitmap(qrcodeBitmap);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Encodes contents as a QR code and paints each pixel black for set modules and white otherwise.
   * Returns null on WriterException or IllegalArgumentException (empty contents, as when no link
   * is held, or a width or height below 1).
   */
  private Bitmap generateQRCode(String contents, int width, int height) {
    Bitmap bitmap = null;

    MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
    try {
      // The returned matrix covers width by height pixels, with the QR modules scaled to fill it,
      // so it can be read pixel by pixel below.
      BitMatrix bitMatrix = multiFormatWriter.encode(contents, BarcodeFormat.QR_CODE , width, height);

      // RGB_565 stores no alpha, which is enough for pure black and white.
      bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
      for (int x = 0; x < width; x++) {
        for (int y = 0; y < height; y++) {
          // One setPixel call per pixel: a 600 by 600 view takes 360,000 calls.
          bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE );
        }
      }
    } catch (WriterException | IllegalArgumentException e) {
      e.printStackTrace();
      return null;
    }

    return bitmap;
  }
}
