/*
 * Parses by recursive descent over one shared position: value() picks a branch from the first
 * non-space character, and string(), peek() and expect() move pos forward. write() walks maps and
 * iterables recursively, prints numbers and booleans as they are, prints null as null, and quotes
 * any other value's toString().
 */
package com.zalrador.aka.standin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's servers: the smallest JSON reader (for the seed file) and writer (for the
 * replies) the stand-in needs. Objects are LinkedHashMaps, arrays Lists, numbers Longs or Doubles.
 */
final class Json {

	private final String text;
	private int pos;

	private Json(String text) {
		this.text = text;
	}

	/** An object from key/value pairs: obj("result", 1, "msg", "ok"). */
	static Map<String, Object> obj(Object... keyValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put((String) keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	static Object parse(String text) {
		Json json = new Json(text);
		Object value = json.value();
		json.space();
		if (json.pos != text.length()) {
			throw json.error("trailing text");
		}
		return value;
	}

	static String write(Object value) {
		StringBuilder out = new StringBuilder();
		write(value, out);
		return out.toString();
	}

	private static void write(Object value, StringBuilder out) {
		if (value == null) {
			out.append("null");
		} else if (value instanceof Map) {
			out.append('{');
			Iterator<? extends Map.Entry<?, ?>> it = ((Map<?, ?>) value).entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<?, ?> e = it.next();
				writeString(String.valueOf(e.getKey()), out);
				out.append(':');
				write(e.getValue(), out);
				if (it.hasNext()) out.append(',');
			}
			out.append('}');
		} else if (value instanceof Iterable) {
			out.append('[');
			Iterator<?> it = ((Iterable<?>) value).iterator();
			while (it.hasNext()) {
				write(it.next(), out);
				if (it.hasNext()) out.append(',');
			}
			out.append(']');
		} else if (value instanceof Number || value instanceof Boolean) {
			out.append(value);
		} else {
			writeString(value.toString(), out);
		}
	}

	private static void writeString(String s, StringBuilder out) {
		out.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\') {
				out.append('\\').append(c);
			} else if (c < 0x20) {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		out.append('"');
	}

	private Object value() {
		space();
		if (pos >= text.length()) throw error("unexpected end");
		char c = text.charAt(pos);
		if (c == '{') {
			pos++;
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			space();
			if (peek('}')) return map;
			do {
				space();
				String key = string();
				space();
				expect(':');
				map.put(key, value());
				space();
			} while (peek(','));
			expect('}');
			return map;
		}
		if (c == '[') {
			pos++;
			List<Object> list = new ArrayList<Object>();
			space();
			if (peek(']')) return list;
			do {
				list.add(value());
				space();
			} while (peek(','));
			expect(']');
			return list;
		}
		if (c == '"') return string();
		if (text.startsWith("true", pos)) { pos += 4; return Boolean.TRUE; }
		if (text.startsWith("false", pos)) { pos += 5; return Boolean.FALSE; }
		if (text.startsWith("null", pos)) { pos += 4; return null; }
		int start = pos;
		while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) pos++;
		String num = text.substring(start, pos);
		if (num.isEmpty()) throw error("unexpected '" + c + "'");
		if (num.contains(".") || num.contains("e") || num.contains("E")) return Double.valueOf(num);
		return Long.valueOf(num);
	}

	private String string() {
		expect('"');
		StringBuilder sb = new StringBuilder();
		while (true) {
			if (pos >= text.length()) throw error("unterminated string");
			char c = text.charAt(pos++);
			if (c == '"') return sb.toString();
			if (c != '\\') { sb.append(c); continue; }
			char e = text.charAt(pos++);
			switch (e) {
			case 'n': sb.append('\n'); break;
			case 't': sb.append('\t'); break;
			case 'r': sb.append('\r'); break;
			case 'b': sb.append('\b'); break;
			case 'f': sb.append('\f'); break;
			case 'u': sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16)); pos += 4; break;
			default: sb.append(e);
			}
		}
	}

	private void space() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
	}

	private boolean peek(char c) {
		if (pos < text.length() && text.charAt(pos) == c) {
			pos++;
			return true;
		}
		return false;
	}

	private void expect(char c) {
		if (!peek(c)) throw error("expected '" + c + "'");
	}

	private IllegalArgumentException error(String what) {
		return new IllegalArgumentException("seed JSON: " + what + " at " + pos);
	}
}
