package dispatch.digital.zoroandroid.company;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.model.AttributeUtils;
import dispatch.digital.zoroandroid.model.BookingState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CompanyRanker {
  /**
   * In auto-select mode, a company whose CC pay flag is "N" in any case is rejected. Otherwise
   * only the attribute and type match decides.
   */
  private static boolean isEligible(DBCompany company, BookingState booking) {
    if (booking.isAutoSelect()) {
      if (company.getCcPayEnable().equalsIgnoreCase("N")) {
        return false;
      }
    }

    return AttributeUtils.matchesCompany(company, booking.attributes, booking.type);
  }


  // Returns the booking's company if it is still eligible; otherwise picks the best one among the
  // booking's options based on completion rate, user review and available cars.
  public static DBCompany pickBestCompany(BookingState booking) {
    DBCompany bestCompany = booking.getCompany();
    // The current company is kept only while the booking is ready. Clearing the flag makes later
    // calls rank again.
    if (bestCompany != null && booking.ready) {
      if (isEligible(bestCompany, booking)) {
        return bestCompany;
      }

      // The current company is no longer eligible, so clear the ready flag.
      booking.ready = false;
    }

    // Starting at 0 means the plain comparison picks only companies with a positive score.
    double bestScore = 0;
    List<DBCompany> list = new ArrayList<>();
    // Works on a copy, so removing companies that do not match leaves booking.options unchanged.
    list.addAll(booking.options);

    android.support.v4.util.ArrayMap<String, AtomicInteger> numMap = booking.counters;
    timber.log.Timber.i("Car num map: %s", numMap.toString());
    // Car counts are collected only for ride-now bookings, meaning those with no date.
    boolean rideNow = booking.date == null;
    int numOfCars = 0;
    Iterator<DBCompany> iterator = list.iterator();
    while (iterator.hasNext()) {
      final DBCompany company = iterator.next();

      if (!AttributeUtils.matchesCompany(company, booking.attributes, booking.type)) {
        iterator.remove();
        continue;
      }

      if (rideNow) {
        int num = 0;
        if (numMap.containsKey(company.getDestId())) {
          AtomicInteger n = numMap.get(company.getDestId());
          num = n.intValue();
        }

        // A company missing from the map gets 0. numOfCars sums counts over matching companies
        // only.
        company.setNumOfCars(num);
        numOfCars += num;
      }
    }

    bestCompany = null;
    FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    final double complRateWeight = remoteConfig.getDouble("compl_rate_weight");
    final double availCarWeight = remoteConfig.getDouble("avail_car_weight");
    final double userReviewWeight = remoteConfig.getDouble("user_review_weight");
    timber.log.Timber.d("Weights for ranking calculation: %f, %f, %f", complRateWeight, availCarWeight, userReviewWeight);
    for (DBCompany company : list) {
      float comp = company.getCompletionRate();
      // An unrated company (review 0) defaults to a 0.5 rate, and a zero completion rate also
      // becomes 0.5.
      float rate = 0.5f;
      int cars = company.getNumOfCars() == null ? 0 : company.getNumOfCars();
      float review = company.getUserReviewRate();
      if (review != 0) {
        rate = review;
      }
      timber.log.Timber.v("Company %s %s, completion rate: %f\n \tnum of cars: %d \nuser review: %f",
          company.getDestId(), company.getCompanyName(), comp, cars, Float.valueOf(review));
      if (comp == 0.0) {
        comp = 0.5f;
      }
      // With all weights at 1, completion 0.8 and review 4 give 4.8. Having 3 of 10 available cars
      // then adds 0.3, for 5.1.
      double score = comp * complRateWeight + rate * userReviewWeight;
      // Skips the car-share term when the total is zero, so no division by zero occurs.
      if (rideNow && numOfCars > 0) {
        score += cars * availCarWeight / numOfCars;
      }

      timber.log.Timber.d("Combined score: %f", Double.valueOf(score));

      // The first candidate always goes through the plain comparison below. After a switch driven
      // by the CC pay flag, bestScore can drop.
      if (booking.isAutoSelect() && bestCompany != null) {
        // Besides the scores, the companies' "CC pay enable" flags are compared.
        // Given the currently selected company A and the candidate company B:
        // If A's flag is not "Y", B wins when its flag is "Y" or it has a higher score.
        // If A's flag is "Y", B wins only when its flag is also "Y" and it has a higher score.
        boolean aCcPayEnable = bestCompany.getCcPayEnable().equalsIgnoreCase("Y");
        boolean bCcPayEnable = company.getCcPayEnable().equalsIgnoreCase("Y");
        if (aCcPayEnable) {
          if (bCcPayEnable && score > bestScore) {
            bestScore = score;
            bestCompany = company;
          }
        } else {
          if (bCcPayEnable || (score > bestScore)) {
            bestScore = score;
            bestCompany = company;
          }
        }
      } else if (score > bestScore) {
        bestScore = score;
        bestCompany = company;
      }
    }

    // Null when options is empty, nothing matches, or no score exceeds 0.
    if (bestCompany == null) {
      timber.log.Timber.w("Failed to find a suitable company");
    } else {
      timber.log.Timber.d("Picking company %s, with score of %f", bestCompany.getDestId(), Double.valueOf(bestScore));
    }

    return bestCompany;
  }
}
