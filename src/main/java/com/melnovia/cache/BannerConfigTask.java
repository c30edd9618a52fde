/*
 * Loads a banner configuration string in the background, preferring a copy cached on external
 * storage for the current hour and otherwise fetching it through GameInfo and caching it.
 * doInBackground tries findCachedConfig first and falls back to fetchAndCache. onPostExecute then
 * runs on the UI thread, puts the stored sub id in place of the "gensub=gvn" placeholder and hands
 * the text to the OverlayView listener. Reading and writing share one directory and one name
 * scheme: a Base64-encoded key, an underscore, then a Base64-encoded hour stamp, so files from
 * another hour are deleted during lookup.
 */
package com.melnovia.cache;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class BannerConfigTask extends AsyncTask {

	private OverlayView listener;
	private Context context;
	/**
	 * The same key is used to write and to look up the cache, so the two must stay equal.
	 */
	private String bannerCacheName = "bannercfg";

	public BannerConfigTask(Context context, OverlayView listener) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public final void onCancelled() {
		this.cancel(true);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		String str = findCachedConfig(bannerCacheName);
		// A cached file that is empty counts as a miss, so a fresh fetch is tried.
		if(str == null || str.length() <= 0) {
			str = fetchAndCache();
		}
		return str;
	}

	@Override
	protected final void onPostExecute(Object object) {
		String result = (String) object;
		super.onPostExecute(result);
		// A null or empty result, as returned when both cache and fetch fail, means the listener
		// is never called.
		if(result != null && result.length() > 0 && listener != null) {
			try {
				// GameInfo.subId is read from preferences before the task starts; for example
				// "a&gensub=gvn" becomes "a&gensub=42" when subId is "42".
				if(result.contains("gensub=gvn")) {
					result = result.replace("gensub=gvn", "gensub=" + GameInfo.subId);
				}
			}
			catch(Exception e) {
				
			}
			this.listener.onConfigLoaded(result);
		}
	}

	private String fetchAndCache() {
		try {
			String response = GameInfo.fetchConfig();
			// A failed cache write is only logged; the fetched response is still returned to the
			// caller.
			if(response != null && response.length() > 0) {
				try {
					writeCacheFile(response, bannerCacheName);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return response;
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static File getCacheDir() {
		File dir = new File(Environment.getExternalStorageDirectory() + "/mts/" + "gcfg" + "/");
		if(!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	// Cache files are named "<encoded name>_<encoded hour stamp>" so that they only count for the current hour.
	private static boolean writeCacheFile(String content, String name) {
		boolean result = false;
		// Nothing is written when external storage is missing or not writable, and the method then
		// returns false.
		boolean writable = Environment.getExternalStorageDirectory().exists() && Environment.getExternalStorageDirectory().canWrite();
		if(writable) {
			File cacheDir = getCacheDir();
			if(cacheDir != null) {
				String filename = Base64Codec.encode(name.getBytes());
				// The stamp uses the pattern yyyyMMddHH, ten digits to the hour, so a second write
				// in the same hour targets the same file name.
				filename = filename + "_" + Base64Codec.encode(new SimpleDateFormat("yyyyMMddHH").format(new Date()).getBytes());
				File cacheFile = new File(cacheDir, filename);
				// An existing file for the same key and hour is replaced rather than appended to.
				if(cacheFile.exists()) {
					cacheFile.delete();
				}
				try {
					cacheFile.createNewFile();
					try (FileOutputStream fos = new FileOutputStream(cacheFile)) {
						fos.write(content.getBytes());
						fos.flush();
					}
					System.out.println("AdTool-B: Save local file completed");
					result = true;
				} catch (Exception e) {
					e.printStackTrace();
					// A partly written file is removed so a later lookup cannot return truncated
					// text.
					cacheFile.delete();
				}
			}
		}
		return result;
	}

	private static String findCachedConfig(String key) {
		boolean readable = false;
		File storageDir = Environment.getExternalStorageDirectory();
		if(storageDir.exists() && storageDir.canRead()) {
			readable = true;
		}
		if(readable) {
			File[] files = getCacheDir().listFiles();
			if(files == null) {
				return null;
			}
			for(int i = 0; i < files.length; i++) {
				File file = files[i];
				String filename = file.getName();
				String[] parts = filename.split("_");
				// Names without an underscore are skipped and left on disk.
				if(parts != null && parts.length >= 2) {
					try {
						String name = new String(Base64Codec.decode(parts[0]));
						if(key.equalsIgnoreCase(name)) {
							String time = new String(Base64Codec.decode(parts[1]));
							String timePrefix = new SimpleDateFormat("yyyyMMddHH").format(new Date());
							// The stored stamp and the current stamp have the same length, so this
							// only matches a file written in the current hour; an older file is
							// deleted.
							if(time.startsWith(timePrefix)) {
								try {
									StringBuffer sb = new StringBuffer();
									BufferedReader reader = new BufferedReader(new FileReader(file));
									char buffer[] = new char[1024];
									int len;
									while((len = reader.read(buffer)) != -1) {
										sb.append(String.valueOf(buffer, 0, len));
									}
									reader.close();
									return sb.toString();
								} catch (FileNotFoundException e) {
									e.printStackTrace();
									file.delete();
								}
							} else {
								file.delete();
							}
						} else {
							continue;
						}
					} catch(Exception e) {
						e.printStackTrace();
						file.delete();
					}
				}
			}
		}
		return null;
	}
}
