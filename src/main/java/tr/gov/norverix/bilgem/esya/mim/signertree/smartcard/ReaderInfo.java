package tr.gov.norverix.bilgem.esya.mim.signertree.smartcard;

// a card reader: its name, slot and the type of the card in it
public class ReaderInfo {

    private final String mName;
    private final long mSlotNo;
    private final String mCardType;

    public ReaderInfo(String name, long slotNo, String cardType) {
        mName = name;
        mSlotNo = slotNo;
        mCardType = cardType;
    }

    public long getmSlotNo() {
        return mSlotNo;
    }

    public String getmCardType() {
        return mCardType;
    }

    @Override
    public String toString() {
        return mName;
    }
}
