// Stand-in for GregTech 6's TagData: a named tag, such as an energy type.
package gregapi.code;

public final class TagData {

    public final String mName;

    public TagData(String aName) {
        mName = aName;
    }

    @Override
    public String toString() {
        return mName;
    }
}
