package obmetia.net.speed.meter;

/**
 * The Manifest class acts as a placeholder for the resolution of references to
 * the manifest XML entries
 */
public final class Manifest
{

    /**
     * This class contains value resolved for permissions, as defined in the
     * AndroidManifest.xml file
     */
    public static final class permission
    {

        /**
         * Developer defined permission to allow this application recieve push notifications
         */
        public static final String C2D_MESSAGE = "obmetia.net.speed.meter.permission.C2D_MESSAGE";
    }
}
