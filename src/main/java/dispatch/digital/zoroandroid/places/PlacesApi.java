package dispatch.digital.zoroandroid.places;

import i.c.f_2;
import i.c.t;

import dispatch.digital.zoroandroid.places.details.PlaceDetailsResponse;
import dispatch.digital.zoroandroid.places.prediction.PredictionResponse;

import j.c_2;

public interface PlacesApi {
    @f_2(a = "maps/api/place/details/json?language=en")
    c_2<PlaceDetailsResponse> placeDetails(@t(a = "placeid") String placeId);

    @f_2(a = "maps/api/place/autocomplete/json?language=en&radius=100000")
    c_2<PredictionResponse> autocomplete(@t(a = "input") String query, @t(a = "location") String location);
}
