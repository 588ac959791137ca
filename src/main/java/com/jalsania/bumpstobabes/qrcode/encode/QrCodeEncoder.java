/*
 * Turns a text string into a QR code bitmap with ZXing and can stamp a logo in its centre.
 * createQrBitmap encodes the text into a module matrix, paints each cell opaque black or opaque
 * white into an ARGB_8888 bitmap, then passes that bitmap to overlayLogo when a logo is given.
 * Empty text or an encoding failure yields null, and the caller gets whatever overlayLogo returns.
 */
package com.jalsania.bumpstobabes.qrcode.encode;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.jalsania.text.StringUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成类
 *
 */
public class QrCodeEncoder {
	public static Bitmap createQrBitmap(String qrDataUrl,int widthPix,int heightPix,Bitmap logoBitmap,
		String filePath) {
		try {
			// Empty text returns null before any hints are built or encoding is attempted.
			if (StringUtils.isEmpty(qrDataUrl)) {
				return null;
			}
			// 配置参数
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			// 字符编码
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// 容错级别
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
			// 处理边距
			hints.put(EncodeHintType.MARGIN, 1);
			// 图像数据转换，使用了矩阵转换
			BitMatrix bitMatrix = new QRCodeWriter().encode(qrDataUrl,
					BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
			// Row-major buffer, one int per pixel: in a 300-pixel-wide image the cell at x=5, y=2
			// lands at index 2*300+5 = 605.
			int[] pixels = new int[widthPix * heightPix];
			// 逐个像素生成二维码的图片，
			// 两个for循环是图片横列扫描的结果
			for (int y = 0; y < heightPix; y++) {
				for (int x = 0; x < widthPix; x++) {
					if (bitMatrix.get(x, y)) {
						pixels[y * widthPix + x] = 0xff000000;
					} else {
						pixels[y * widthPix + x] = 0xffffffff;
					}

				}
			}
			// 生成二维码图片的格式，使用ARGB_8888
			Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix,
					Bitmap.Config.ARGB_8888);

			// The stride of widthPix matches the row-major layout filled above, so rows line up
			// with the matrix.
			bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

			if (logoBitmap != null) {
				bitmap = overlayLogo(bitmap, logoBitmap);
			}
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * @Description: 在二维码上添加图标
	 * @param src 原图片
	 * @param logo logo图片
	 * @return Bitmap 新的图片
	 */
	private static Bitmap overlayLogo(Bitmap src, Bitmap logo) {
		// A missing or zero-sized source gives null, a missing or zero-sized logo leaves the
		// source unchanged, and any exception while drawing also gives null.
		if (src == null) {
			return null;
		}
		if (logo == null) {
			return src;
		}
		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		int logoWidth = logo.getWidth();
		int logoHeight = logo.getHeight();
		if (srcWidth == 0 || srcHeight == 0) {
			return null;
		}
		if (logoWidth == 0 || logoHeight == 0) {
			return src;
		}
        //LOGO缩放至二维码宽度的五分之一
		float logoWidthScale = (float) srcWidth * 1.0f / 5.0f / (float) logoWidth;
		Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
		try {
			Canvas canvas = new Canvas(bitmap);
			// The QR image is drawn first, before the canvas is scaled, so it keeps full size and
			// the logo lands on top of it.
			canvas.drawBitmap(src, 0, 0, null);
			// The logo is drawn centred at its own size and the canvas is scaled about the image
			// centre, so it stays centred at a fifth of the width: a 500-pixel code with a
			// 200-pixel logo gives scale 500/5/200 = 0.5, drawn at (150,150) and shrunk to 100
			// pixels around (250,250).
			canvas.scale(logoWidthScale, logoWidthScale, srcWidth / 2, srcHeight / 2);
			canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
		} catch (Exception e) {
			bitmap = null;
			e.getStackTrace();
		}
		return bitmap;
	}
}
