/*
 * Builds an absolute URL by keeping ZoroApplication.soapUrl up to, but not including, its last
 * slash and appending partialUrl.
 */
package dispatch.digital.zoroandroid.util;

import dispatch.digital.zoroandroid.ZoroApplication;

public class ImageUrlBuilder {


    public static String build(String partialUrl){
        return ZoroApplication.soapUrl.substring(0, ZoroApplication.soapUrl.lastIndexOf("/")) + partialUrl;
    }

}
