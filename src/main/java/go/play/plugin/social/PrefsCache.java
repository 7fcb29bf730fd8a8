/*
 * Keeps values that could not be sent in two private preference files, integers in one and encoded
 * longs as strings in the other, mirrored in maps loaded at construction. addInt and storeLong
 * write the map and the file together, so cached values survive a restart. flush replays every
 * entry through the plugin, then empties both maps and both files.
 */
package go.play.plugin.social;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

final class PrefsCache {
	SharedPreferences prefs;
	SharedPreferences longPrefs;
	String packageName;
	Map intValues;
	Map longValues;
	final SocialPlugin plugin;

	public PrefsCache(final SocialPlugin plugin, final Context context) {
		this.plugin = plugin;
		intValues = new HashMap();
		longValues = new HashMap();
		packageName = context.getPackageName();

		prefs = context.getSharedPreferences("GoogleAcsPrefs", Context.MODE_PRIVATE);
		intValues.putAll(prefs.getAll());

		longPrefs = context.getSharedPreferences("GoogleLbsPrefs", Context.MODE_PRIVATE);
		longValues.putAll(longPrefs.getAll());
	}

	// stored values are the key followed by the number, xored with the package name
	private long readLong(final String key, String storedValue) {
		String decoded = xorWithKey(storedValue, packageName);

		long value = 0;

		try {
			// The number starts right after the first occurrence of the key; any exception while
			// parsing leaves the result at 0.
			value = Long.parseLong(decoded.substring(
					decoded.indexOf(key) + key.length()));
		} catch (Exception exception) {
		}

		return value;
	}

	// xors the input bytes with the repeating key bytes
	private static String xorWithKey(String input, final String key) {
		byte[] message = input.getBytes();
		byte[] keyBytes = key.getBytes();

		for (int k = 0, l = 0; k < input.length(); k++) {
			message[k] ^= keyBytes[l];
			l++;
			if (l == keyBytes.length) {
				l = 0;
			}
		}
		return new String(message);
	}

	public final void flush() {
		for (Iterator iterator = intValues.entrySet().iterator(); iterator
				.hasNext();) {
			final Entry entry = (Entry) iterator.next();
			// Negative totals come from sendMessage's -1 entries, so such a key is replayed as one
			// message; e.g. two cached messages add to -2 and flush sends one.
			if (((Integer) entry.getValue()).intValue() < 0) {
				plugin.sendMessage((String) entry.getKey());
			} else {
				plugin.sendIntValue((String) entry.getKey(),
						((Integer) entry.getValue()).intValue());
			}
		}

		for (Iterator iterator = longValues.entrySet().iterator(); iterator
				.hasNext();) {
			Entry entry = (Entry) iterator.next();
			long l = readLong((String) entry.getKey(),
					(String) entry.getValue());
			plugin.sendLongValue((String) entry.getKey(), l);
		}

		intValues.clear();
		prefs.edit().clear().commit();
		longValues.clear();
		longPrefs.edit().clear().commit();
	}

	public final void addInt(final String key, int value) {
		// Values for a key accumulate, so sending 3 and then 4 while offline flushes as a single
		// 7.
		if (intValues.containsKey(key)) {
			value += ((Integer) intValues.get(key)).intValue();
		}
		intValues.put(key, Integer.valueOf(value));
		prefs.edit().putInt(key, value).commit();
	}

	public final void storeLong(final String key, final long value) {
		// Unlike ints, a later long for the same key replaces the earlier one.
		final String valueStr = xorWithKey((new StringBuilder()).append(key)
				.append(value).toString(), packageName);
		longValues.put(key, valueStr);
		longPrefs.edit().putString(key, valueStr).commit();
	}
}
