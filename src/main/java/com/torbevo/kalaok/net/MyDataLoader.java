/*
 * Extends the library's DataLoader so that requests go through HttpPostUtil. Every parameter is
 * sent as a request header, and the raw reply comes back as a string wrapped in a ResponseCode.
 */
package com.torbevo.kalaok.net;

import com.base.parser.net.DataLoader;

import java.net.HttpURLConnection;
import java.util.List;

import org.apache.http.NameValuePair;

public class MyDataLoader extends DataLoader
{
    
    /**
     * Reuses the loader field inherited from DataLoader, so if that field is already set, the
     * existing instance is returned instead of a new MyDataLoader.
     */
    public static DataLoader getInstance()
    {
        if (loader == null)
        {
            loader = new MyDataLoader();
        }
        
        return loader;
    }
    
    /** {@inheritDoc} */
    @Override
    protected ResponseCode<String> parserJson(String url, List<NameValuePair> params, boolean isPost) throws Exception
    {
        HttpPostUtil post = new HttpPostUtil();
        
        // Each name/value pair becomes a header rather than part of a request body.
        for (NameValuePair p : params)
        {
            post.addHeadParameter(p.getName(), p.getValue());
        }
        
        byte[] res = post.send(url);
        String msg;
        ResponseCode<String> respo = new ResponseCode<String>();
        // Only a non-null reply sets the code to 200 and stores the text decoded with the platform
        // default charset. A null reply returns the ResponseCode as newly constructed.
        if (res != null)
        {
            msg = new String(res);
            respo.setResCode(HttpURLConnection.HTTP_OK);
            respo.setResData(msg);
        }
        return respo;
    }
    
}
