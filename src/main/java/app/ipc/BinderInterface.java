package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderInterface implements IInterface {

    public final int kind;
    public final IBinder binder;
    public final String descriptor;


    public BinderInterface(final IBinder binder, final String descriptor, int kind) {
        this.kind=kind;
        this.binder = binder;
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
         * Sends the request parcel with the given code and returns the reply parcel, which the
         * caller must recycle. The request is recycled on every path.
         */
        public Parcel transactForReply(Parcel request, int code) throws RemoteException {
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(code, request, reply, 0);
                // This rethrows any exception the remote side wrote into the reply. On a
                // RuntimeException the reply is recycled before the exception is rethrown.
                reply.readException();
            } catch (RuntimeException ex) {
                reply.recycle();
                throw ex;
            }
            finally {
                request.recycle();
            }
            return reply;

        }
    }
