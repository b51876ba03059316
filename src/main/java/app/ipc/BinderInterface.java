package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderInterface implements IInterface {

    public final int kind;
    public final IBinder binder;
    public final String descriptor;


    public BinderInterface(final IBinder b, final String descriptor, int kind) {
        this.kind=kind;
        this.binder = b;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        switch (kind){
            case 0 :
                return binder;
        }
        return  binder;
    }

        /**
         * Sends request parcel a with the given code and returns the reply parcel, which the
         * caller must recycle. The request is recycled on every path.
         */
        public Parcel transactForReply(Parcel a, int beast) throws RemoteException {
            Parcel b = Parcel.obtain();
            try {
                binder.transact(beast, a, b, 0);
                // This rethrows any exception the remote side wrote into the reply. On a
                // RuntimeException the reply is recycled before the exception is rethrown.
                b.readException();
            } catch (RuntimeException ex) {
                b.recycle();
                throw ex;
            }
            finally {
                a.recycle();
            }
            return b;

        }
    }
