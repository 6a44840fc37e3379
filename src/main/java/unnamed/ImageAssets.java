/*
 * Loads every image the UI uses from application resources into static fields through loadImages.
 * Image arrays are created only while their field is null, so a repeat call keeps them, while
 * single images are recreated on every call. Ball images and banners also record each image's
 * width and height. The first failed load is caught and printed, and any field not yet assigned at
 * that point stays as it was.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageAssets {

	public static Image bannerLarge;

	public static Image[] banners;

	public static Image appIcon;

	public static Image[] ballImages;

	public static Image mountain;

	public static Image smallBall;

	public static Image ballImage;

	public static Image logo;

	public static Image logoSmall;

	public static Image contactImage;

	public static Image[] guideImages;

	public static Image[] backgrounds;

	public static Image[] okIcons;

	public static Image[] arrowImages;

	/**
	 * Filled alongside banners in the same loop.
	 */
	private static int bannerWidths[];

	private static int bannerHeights[];

	/**
	 * Filled alongside ballImages; index i holds the size of file l(i+1).
	 */
	private static int ballWidths[];

	private static int ballHeights[];

	public static void loadImages() {
		try {
			appIcon = Image.createImage("/icon.png");
			ballImage = Image.createImage("/ball.png");
			logoSmall = Image.createImage("/lg0.png");
			mountain = Image.createImage("/mt.png");
			bannerLarge = Image.createImage("/bn.png");
			contactImage = Image.createImage("/contact.png");
			smallBall = Image.createImage("/b.png");
			logo = Image.createImage("/logo/lg.png");
			if (guideImages == null) {
				guideImages = new Image[2];
				for (int i = 0; i < guideImages.length; i++) {
					guideImages[i] = Image.createImage(String.valueOf(new StringBuffer("/gd").append(i)
							.append(".png")));
				}
			}
			if (arrowImages == null) {
				arrowImages = new Image[4];
				for (int i = 0; i < arrowImages.length; i++) {
					arrowImages[i] = Image.createImage(String.valueOf(new StringBuffer("/a").append(i)
							.append(".png")));
				}
			}
			if (backgrounds == null) {
				backgrounds = new Image[2];
				for (int i = 0; i < backgrounds.length; i++) {
					backgrounds[i] = Image.createImage(String.valueOf(new StringBuffer("/bk/bk").append(i)
							.append(".png")));
				}
			}
			if (okIcons == null) {
				okIcons = new Image[2];
				for (int i = 0; i < okIcons.length; i++) {
					okIcons[i] = Image.createImage(String.valueOf(new StringBuffer("/ok").append(i)
							.append(".png")));
				}
			}
			if (ballImages == null) {
				// The file numbers run from 1 to 21 while the array indices run from 0 to 20.
				ballImages = new Image[21];
				ballWidths = new int[21];
				ballHeights = new int[21];
				for (int i = 0; i < ballImages.length; i++) {
					ballImages[i] = Image.createImage(String.valueOf(new StringBuffer("/lgt0/l").append(i + 1)
							.append(".png")));

					ballWidths[i] = ballImages[i].getWidth();
					ballHeights[i] = ballImages[i].getHeight();
				}

			}
			if (banners == null) {
				banners = new Image[2];
				bannerWidths = new int[2];
				bannerHeights = new int[2];
				// Wide screens load bn0 and bn1; others load bn2 and bn3 into the same two slots.
				if (main.GameCanvas.screenWidth > 208) {
					for (int i = 0; i < banners.length; i++) {
						banners[i] = Image.createImage(String.valueOf(new StringBuffer("/baner/bn").append(i).append(
								".png")));
						bannerWidths[i] = banners[i].getWidth();
						bannerHeights[i] = banners[i].getHeight();
					}

				} else {
					for (int i = 0; i < banners.length; i++) {
						banners[i] = Image.createImage(String.valueOf(new StringBuffer("/baner/bn").append(i + 2)
								.append(".png")));

						bannerWidths[i] = banners[i].getWidth();
						bannerHeights[i] = banners[i].getHeight();
					}

				}
			}
		} catch (Exception ex) {
			System.out.println("loi load hinh");
			ex.printStackTrace();
		}
	}
}
