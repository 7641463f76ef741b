/*
 * Sends files and text fields as one multipart POST with AsyncHttpClient. The reply goes to an
 * UploadResponseHandler, which reports through the given UploadCallback.
 */
package com.evnerel.filepackage.net;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import com.evnerel.filepackage.util.PreferenceStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class FileUploader {

    /**
     * Both maps must be non-null. Each key becomes the form field name of its file or value.
     */
    public static void upload(String uploadUrl, Map<String, String> map, Map<String, File> files, UploadCallback cbk) {
    	RequestParams params = new RequestParams();
		Set<String> keySet = files.keySet();
		for (String fileName : keySet) {
			File file = files.get(fileName);
			try {
				// A file that cannot be opened is skipped after its trace is printed, and the
				// upload goes on without it.
				params.put(fileName, file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			System.out.println("while-----iterator fileName:" + fileName + "  file:" + files.get(fileName));
		}

		for(Entry<String, String> entryItem:map.entrySet()){
			params.add(entryItem.getKey(), entryItem.getValue());
		}
		AsyncHttpClient client = new AsyncHttpClient();
		//设置连接超时时间为50秒
		client.setConnectTimeout(50000);
		//设置请求超时时间为120秒
		client.setResponseTimeout(120000);
		// The path is resolved through PreferenceStore.serverUrl. post returns at once, and the
		// result arrives later through the handler.
		client.post(PreferenceStore.serverUrl(uploadUrl), params, new UploadResponseHandler(cbk));
    }

}
