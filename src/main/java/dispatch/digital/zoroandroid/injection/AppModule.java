package dispatch.digital.zoroandroid.injection;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.b.a.a.d_2;
import com.b.a.a.e_2;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.model.LocalStore;
import dispatch.digital.zoroandroid.company.CompanyDataSource;
import dispatch.digital.zoroandroid.company.CompanyRepositoryImpl;

/**
 * The application instance serves as the Context for every preference lookup in this module.
 */
public class AppModule {
    final ZoroApplication application;

    public AppModule(final ZoroApplication application) {
        this.application = application;

    }

    Context provideContext(){
        return application;
    }



    SharedPreferences provideSharedPreferences(Context app){
        return PreferenceManager.getDefaultSharedPreferences(app);
    }


    e_2 provideSettings(SharedPreferences preferences){
        return e_2.a(preferences);
    }

    /**
     * Each flag uses its own key with false as the default. Renaming a key stops reading values
     * already stored under the old one.
     */
    d_2<Boolean> provideAlreadyRegisteredFlag(e_2 settings){
        return settings.a("SHARE_ALREADY_REGISTER", false);
    }

    d_2<Boolean> provideShouldShowZoroPayFlag(e_2 settings){
        return settings.a("SHARE_SHOULD_SHOW_ZORO_PAY", false);
    }


    CompanyDataSource provideTipRepository(LocalStore localStore){
        return new CompanyRepositoryImpl(localStore);
    }




}
