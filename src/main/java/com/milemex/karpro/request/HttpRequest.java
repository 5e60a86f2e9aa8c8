/*
 * Callers build a request from a url, mode, listener and model instance, add parameters, and then
 * call execute. execute runs request on a new thread, which keeps either the parsed object or an
 * error message, and then posts one callback to the main looper. The model instance serves only
 * through its runtime class, which picks the type Gson builds, and Gson reads only fields marked
 * with Expose.
 */
package com.milemex.karpro.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the parameters to the url (form-encoded body for Post, query for Get) on its own thread and
 * reads the JSON reply into an object of the model's class. The listener hears on the main thread.
 */
public class HttpRequest<T> {

	String url;
	RequesMode mode;
	RequestListener listener;
	/**
	 * Only its runtime class is used, as the Gson target type; its field values are not read here.
	 */
	T model;
	/**
	 * Already encoded name=value pairs in the order added, joined with & in both modes.
	 */
	List<String> parameters = new ArrayList<String>();

	public HttpRequest(String url, RequesMode mode, RequestListener listener, T model) {
		this.url = url;
		this.mode = mode;
		this.listener = listener;
		this.model = model;
	}

	public void addParameter(String name, String value) {
		try {
			// A null value is sent empty, so the name stays as "name="; for example ("token", "A1
			// B2") becomes "token=A1+B2".
			parameters.add(URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(value == null ? "" : value, "UTF-8"));
		} catch (IOException e) {
			// UnsupportedEncodingException is an IOException, and the JVM always supports UTF-8,
			// so this is rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}

	public void execute() {
		// Bound to the main looper, so the callback reaches the UI thread whichever thread calls
		// execute.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				Object result = null;
				String error = null;
				try {
					result = request();
				} catch (Exception e) {
					// Some exceptions carry no message; toString still gives the class name, so
					// message stays non-null and onError is the one chosen.
					error = e.getMessage() != null ? e.getMessage() : e.toString();
				}
				final Object hasil = result;
				final String message = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A null message means success, and result is then non-null because
						// request throws on an empty body.
						if (message == null) {
							listener.onFinish(hasil);
						} else {
							listener.onError(message);
						}
					}
				});
			}
		}).start();
	}

	private Object request() throws IOException {
		String query = TextUtils.join("&", parameters);
		// Get with parameters gives url?a=1&b=2; Post, or Get without parameters, uses the bare
		// url.
		String target = mode == RequesMode.Get && query.length() > 0 ? url + "?" + query : url;
		HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
		try {
			if (mode == RequesMode.Post) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(query.getBytes("UTF-8"));
				out.close();
			}
			int status = connection.getResponseCode();
			// Statuses of 400 and up become errors before the body is read, so onError gets the
			// code and its reason phrase.
			if (status >= 400) {
				throw new IOException("HTTP " + status + " " + connection.getResponseMessage());
			}
			Object result = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
					.fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), model.getClass());
			// Gson returns null for an empty body; this is reported as an error instead of being
			// passed to onFinish.
			if (result == null) {
				throw new IOException("balasan server kosong");
			}
			return result;
		} finally {
			// Runs after success and after any throw, so the connection is released either way.
			connection.disconnect();
		}
	}
}
