package dispatch.digital.zoroandroid.rest.tripdetail;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

import java.util.List;

/**
 * The list is null until set, so callers must check it before iterating.
 */
public class ResponseGetTrip {
    @a_2
    @c_2(a = "trips")
    public List<TripDetail> tripDetailList;
}
