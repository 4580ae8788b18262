// Stand-in for Google Analytics' hit builders, which cannot be had here: each builds the hit's parameter map
// (Measurement Protocol names).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Each builder starts its map with the hit type under "t", and each setter stores its value as a
 * string and returns the builder for chaining; build returns a copy, so later setters leave built
 * maps unchanged.
 */
public class HitBuilders {
	static class Hit<T extends Hit<T>> {
		private final Map<String, String> params = new HashMap<String, String>();

		Hit(String type) {
			params.put("t", type);
		}

		@SuppressWarnings("unchecked")
		T set(String name, Object value) {
			params.put(name, String.valueOf(value));
			return (T) this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(params);
		}
	}

	public static class EventBuilder extends Hit<EventBuilder> {
		public EventBuilder() { super("event"); }
		public EventBuilder a(String category) { return set("ec", category); }
		public EventBuilder b(String action) { return set("ea", action); }
		public EventBuilder c(String label) { return set("el", label); }
		public EventBuilder setValue(long value) { return set("ev", value); }
	}

	public static class TransactionBuilder extends Hit<TransactionBuilder> {
		public TransactionBuilder() { super("transaction"); }
		public TransactionBuilder a(String id) { return set("ti", id); }
		public TransactionBuilder b(String affiliation) { return set("ta", affiliation); }
		public TransactionBuilder a(double revenue) { return set("tr", revenue); }
		public TransactionBuilder b(double tax) { return set("tt", tax); }
		public TransactionBuilder c(double shipping) { return set("ts", shipping); }
		public TransactionBuilder c(String currency) { return set("cu", currency); }
	}

	public static class ItemBuilder extends Hit<ItemBuilder> {
		public ItemBuilder() { super("item"); }
		public ItemBuilder a(String transactionId) { return set("ti", transactionId); }
		public ItemBuilder b(String name) { return set("in", name); }
		public ItemBuilder c(String sku) { return set("ic", sku); }
		public ItemBuilder d(String category) { return set("iv", category); }
		public ItemBuilder setPrice(double price) { return set("ip", price); }
		public ItemBuilder setQuantity(long quantity) { return set("iq", quantity); }
		public ItemBuilder e(String currency) { return set("cu", currency); }
	}
}
