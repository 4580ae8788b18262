package com.facebook;

import com.facebook.d.c;

/** Part of the Facebook SDK 3 stand-in (the SDK cannot be had here): a Graph answer, an object or an error. */
public class Response {
	private final c graph;
	private final at error;

	Response(c graph, at error) {
		this.graph = graph;
		this.error = error;
	}

	public at a() { return error; }
	public c b() { return graph; }
}
