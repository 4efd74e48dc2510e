/*
 * Decides where each WebView navigation goes. Both shouldOverrideUrlLoading overloads parse the
 * target and pass it to handleUrl. URLs whose scheme begins with "http" are loaded back into the
 * same view. The app's "dianjingapp" scheme is dispatched by host after its query parameters are
 * gathered into a map. Any other scheme is handed to the system as an ACTION_VIEW intent.
 */
package com.dalrevex.dj.business_api.view.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalrevex.dj.business_api.activity.ShareActivity;

import java.util.HashMap;
import java.util.Set;

public class CommonAgentWebClient extends WebViewClient {

    private WebActionListener listener;

    public CommonAgentWebClient(WebActionListener l) {
        listener = l;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("CommonAgentWebClient","shouldOverrideUrlLoading- "+url);
        Uri uri = Uri.parse(url);
        return handleUrl(view,uri);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Log.d("CommonAgentWebClient","shouldOverrideUrlLoading "+request.getUrl());
        return handleUrl(view,request.getUrl());
    }

    private boolean handleUrl(WebView view, Uri uri) {
        String scheme = uri.getScheme();
        // Returning false lets the WebView handle a URL that has no scheme itself.
        if(TextUtils.isEmpty(scheme)) return false;
        else if(!scheme.startsWith("http")&&!scheme.startsWith("https")){
            if(scheme.startsWith("dianjingapp")){
                // 自定义 scheme
                handleAppScheme(view.getContext(),uri);
            }else{
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                // If no app can handle the scheme, the failure is swallowed; true is still
                // returned, so the page does not try to load it.
                try{
                    view.getContext().startActivity(intent);
                }catch (Throwable t){

                }
            }
            return true;
        }else{
            // The URL is loaded explicitly instead of returning false, so when the view is a
            // CommonWebView its loadUrl override runs for in-page navigations too.
            view.loadUrl(uri.toString());
            return true;
        }
    }

    private void handleAppScheme(Context context,Uri uri){
        String host = uri.getHost();
        // A custom-scheme URL without a host does nothing.
        if(TextUtils.isEmpty(host)) return;
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        HashMap<String,String> map = new HashMap<>();
        // For a key repeated in the query, getQueryParameter yields its first value, so duplicates
        // collapse to one entry.
        for(int i = 0;i < queryParameterNames.size();i++){
            String key = (String)queryParameterNames.toArray()[i];
            Log.d("CommonAgentWebClient","getQueryParameterNames "+ queryParameterNames.toArray()[i]+ " "+ uri.getQueryParameter((String) queryParameterNames.toArray()[i]));
            map.put(key,uri.getQueryParameter(key));
        }
        switch (host){
            case "shareWeb":
                // 分享
                String title = map.get("title");
                String url = map.get("url");
                String surl = map.get("surl");
                String desc = map.get("desc");
                // Share opens only when surl is present. The page url is encoded and attached as a
                // parameter: "/p" becomes "/p?url=a%20b", and "/p?x=1" becomes "/p?x=1&url=a%20b".
                if (!TextUtils.isEmpty(surl)) {
                    if (!surl.contains("?")) {
                        surl = surl + "?url=" + Uri.encode(url);
                    } else {
                        surl = surl + "&url=" + Uri.encode(url);
                    }
                    ShareActivity.start(context, title, desc, surl);
                }
                break;
            case "callPhone":
                // 打电话
                if(listener != null){
                    listener.onCallPhone(map.get("number"));
                }
                break;
                case "login":
                    if(listener!= null)
                        listener.onLogin();
                    break;
                default: break;
        }
    }

    /**
     * Callbacks for custom-scheme requests that need the hosting screen to act.
     */
    public interface WebActionListener{
        void onLogin();
        void onCallPhone(String number);
    }
}
