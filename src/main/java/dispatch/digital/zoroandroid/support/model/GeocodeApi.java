package dispatch.digital.zoroandroid.support.model;

import dispatch.digital.zoroandroid.support.model.response.GeocodeResponse;

import i.c.f_2;
import i.c.t;
import j.c_2;

public interface GeocodeApi {

    /**
     * language=en is fixed in the path, so names come back in English.
     */
    @f_2(a = "maps/api/geocode/json?language=en")
    c_2<GeocodeResponse> geocode(@t(a = "latlng") String latitudeLongitude);
}
