/*
 * Static factories that each return a new builder from the Android ad services APIs, covering
 * custom audiences, measurement source and trigger registration, deletion, signals and topics. Any
 * argument is passed straight to the builder's constructor, and nothing is kept between calls. The
 * noOp methods have empty bodies.
 */
package unnamed;

import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.FetchAndJoinCustomAudienceRequest;
import android.adservices.customaudience.TrustedBiddingData;
import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.WebSourceParams;
import android.adservices.measurement.WebSourceRegistrationRequest;
import android.adservices.measurement.WebTriggerParams;
import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.adservices.signals.UpdateSignalsRequest;
import android.adservices.topics.GetTopicsRequest;
import android.net.Uri;

import java.util.List;

/**
 * Has only static methods and holds no state.
 */
public final class AdServicesBuilders {

    public static CustomAudience.Builder newCustomAudienceBuilder() {
        return new CustomAudience.Builder();
    }

    /**
     * The fetch URI has to be given up front because the builder's constructor takes it.
     */
    public static FetchAndJoinCustomAudienceRequest.Builder newFetchAndJoinRequestBuilder(Uri fetchUri) {
        return new FetchAndJoinCustomAudienceRequest.Builder(fetchUri);
    }

    public static TrustedBiddingData.Builder newTrustedBiddingDataBuilder() {
        return new TrustedBiddingData.Builder();
    }

    public static DeletionRequest.Builder newDeletionRequestBuilder() {
        return new DeletionRequest.Builder();
    }

    public static WebSourceParams.Builder newWebSourceParamsBuilder(Uri registrationUri) {
        return new WebSourceParams.Builder(registrationUri);
    }

    /**
     * The raw List goes to the builder unchanged, so its element type is not checked at compile
     * time.
     */
    public static WebSourceRegistrationRequest.Builder newWebSourceRegistrationRequestBuilder(List sourceParams, Uri topOriginUri) {
        return new WebSourceRegistrationRequest.Builder(sourceParams, topOriginUri);
    }

    public static WebTriggerParams.Builder newWebTriggerParamsBuilder(Uri registrationUri) {
        return new WebTriggerParams.Builder(registrationUri);
    }

    /**
     * Like the source variant, the trigger parameters list is raw and is passed to the builder
     * together with the destination URI.
     */
    public static WebTriggerRegistrationRequest.Builder newWebTriggerRegistrationRequestBuilder(List triggerParams, Uri destination) {
        return new WebTriggerRegistrationRequest.Builder(triggerParams, destination);
    }

    public static UpdateSignalsRequest.Builder newUpdateSignalsRequestBuilder(Uri updateUri) {
        return new UpdateSignalsRequest.Builder(updateUri);
    }

    public static GetTopicsRequest.Builder newGetTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    /**
     * All six noOp methods have empty bodies, so calling them has no effect.
     */
    public static void noOp() {}

    public static void noOp2() {}

    public static void noOp3() {}

    public static void noOp4() {}

    public static void noOp5() {}

    public static void noOp6() {}

}
