package com.zenvira.library;

import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.CRC32;

/**
 * Ordered key=value fields written as "key1=value1,key2=value2" (match data passed between the game and
 * the game services). '%', ',' and '=' in keys and values are escaped as %25, %2C and %3D. applyChecksum
 * sets the "checksum" field to a CRC-32 of all other fields, which parse then verifies.
 */
public class StringParams {
	private static final String CHECKSUM = "checksum";
	private final ArrayList<String[]> fields = new ArrayList<String[]>();

	public StringParams() {
	}

	public StringParams(String data) {
		parse(data);
	}

	/** Replaces the fields with those in the data; true when they carry a checksum that matches them. */
	public boolean parse(String data) {
		fields.clear();
		if(data != null && data.length() > 0) {
			for(String pair : data.split(",")) {
				int split = pair.indexOf('=');
				if(split < 0) add(Uri.decode(pair), "");
				else add(Uri.decode(pair.substring(0, split)), Uri.decode(pair.substring(split + 1)));
			}
		}
		String checksum = get(CHECKSUM);
		return checksum != null && checksum.equals(checksum());
	}

	/** The value of the first field with the key, or null. */
	public String get(String key) {
		for(String[] field : fields) {
			if(field[0].equals(key)) return field[1];
		}
		return null;
	}

	public void add(String key, String value) {
		fields.add(new String[] { key, value });
	}

	public void add(String key, int value) {
		add(key, String.valueOf(value));
	}

	public void setOrAdd(String key, String value) {
		for(String[] field : fields) {
			if(field[0].equals(key)) {
				field[1] = value;
				return;
			}
		}
		add(key, value);
	}

	public void setOrAdd(String key, int value) {
		setOrAdd(key, String.valueOf(value));
	}

	public void applyChecksum() {
		setOrAdd(CHECKSUM, checksum());
	}

	public String encode() {
		return encode(false);
	}

	private String checksum() {
		CRC32 crc = new CRC32();
		crc.update(encode(true).getBytes(StandardCharsets.UTF_8));
		return Long.toHexString(crc.getValue());
	}

	private String encode(boolean withoutChecksum) {
		StringBuilder builder = new StringBuilder();
		for(String[] field : fields) {
			if(withoutChecksum && field[0].equals(CHECKSUM)) continue;
			if(builder.length() > 0) builder.append(',');
			builder.append(escape(field[0])).append('=').append(escape(field[1]));
		}
		return builder.toString();
	}

	private static String escape(String text) {
		return text.replace("%", "%25").replace(",", "%2C").replace("=", "%3D");
	}
}
