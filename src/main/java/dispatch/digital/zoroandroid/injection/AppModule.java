/*
 * Supplies the application-level objects. The Context is the ZoroApplication passed in,
 * SharedPreferences come from that Context, RxSharedPreferences wrap them, and two Boolean flags
 * are read from that wrapper.
 */
package dispatch.digital.zoroandroid.injection;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.model.LocalStore;
import dispatch.digital.zoroandroid.company.CompanyDataSource;
import dispatch.digital.zoroandroid.company.CompanyRepositoryImpl;

public class AppModule {
    final ZoroApplication application;

    public AppModule(final ZoroApplication application) {
        this.application = application;

    }

    Context provideContext(){
        return application;
    }



    /**
     * Uses the application package's default preferences file, so every caller of this method sees
     * the same stored data.
     */
    SharedPreferences provideSharedPreferences(Context app){
        return PreferenceManager.getDefaultSharedPreferences(app);
    }


    RxSharedPreferences provideSettings(SharedPreferences preferences){
        return RxSharedPreferences.create(preferences);
    }

    /**
     * Reads as false until a value is stored under this key.
     */
    Preference<Boolean> provideAlreadyRegisteredFlag(RxSharedPreferences settings){
        return settings.getBoolean("SHARE_ALREADY_REGISTER", false);
    }

    Preference<Boolean> provideShouldShowZoroPayFlag(RxSharedPreferences settings){
        return settings.getBoolean("SHARE_SHOULD_SHOW_ZORO_PAY", false);
    }


    /**
     * Each call wraps the given LocalStore in a new CompanyRepositoryImpl and returns it as a
     * CompanyDataSource.
     */
    CompanyDataSource provideTipRepository(LocalStore localStore){
        return new CompanyRepositoryImpl(localStore);
    }




}
