// Stand-in for Google+'s Person (internal name), which cannot be had here: the id (g) and the photo (i: has one,
// h: the Image, with g: has a URL, f: the URL).
package com.google.android.gms.plus.a.a;

public final class a_2 {
	public static final class Image {
		private final String url;

		Image(String url) {
			this.url = url;
		}

		public boolean g() {
			return url != null;
		}

		public String f() {
			return url;
		}
	}

	private final String id;
	private final Image image;

	public a_2(String id, String photoUrl) {
		this.id = id;
		this.image = photoUrl == null ? null : new Image(photoUrl);
	}

	public String g() {
		return id;
	}

	public boolean i() {
		return image != null;
	}

	public Image h() {
		return image;
	}
}
